/*
 * Carries one hero's summary as strings, covering names, icon, price, video, descriptive texts and
 * stats, plus two string arrays for types and positions. It implements Parcelable so it can travel
 * between Android components: writeToParcel writes the fields in a fixed order, and CREATOR
 * rebuilds the object through the Parcel constructor, which reads them back in that order.
 * getPositionAndType joins both arrays into a single slash-separated label.
 */
package com.velrara.yyb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HeroSummary implements Parcelable{
    private String id;
    private String firstName;
    private String lastName;

    private String icon;
    /**
     * Can be null; getPositionAndType then leaves the type part empty.
     */
    private String[] type;
    private String price;
    private String video;

    private String advise;
    private String team_desc;
    private String back_info;
    private String attack_power;
    private String attack_speed;
    private String attack_distance;
    private String spell_resistance;

    private String armor;
    private String life;
    private String backGrdPic;
    /**
     * Joined after the types in getPositionAndType; a null array gives an empty position part.
     */
    private String[] pos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String[] getType() {
        return type;
    }

    public void setType(String[] type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getAdvise() {
        return advise;
    }

    public void setAdvise(String advise) {
        this.advise = advise;
    }

    public String getTeam_desc() {
        return team_desc;
    }

    public void setTeam_desc(String team_desc) {
        this.team_desc = team_desc;
    }

    public String getBack_info() {
        return back_info;
    }

    public void setBack_info(String back_info) {
        this.back_info = back_info;
    }

    public String getAttack_power() {
        return attack_power;
    }

    public void setAttack_power(String attack_power) {
        this.attack_power = attack_power;
    }

    public String getAttack_speed() {
        return attack_speed;
    }

    public void setAttack_speed(String attack_speed) {
        this.attack_speed = attack_speed;
    }

    public String getAttack_distance() {
        return attack_distance;
    }

    public void setAttack_distance(String attack_distance) {
        this.attack_distance = attack_distance;
    }

    public String getSpell_resistance() {
        return spell_resistance;
    }

    public void setSpell_resistance(String spell_resistance) {
        this.spell_resistance = spell_resistance;
    }

    public String getArmor() {
        return armor;
    }

    public void setArmor(String armor) {
        this.armor = armor;
    }

    public String getLife() {
        return life;
    }

    public void setLife(String life) {
        this.life = life;
    }

    public String getBackGrdPic() {
        return backGrdPic;
    }

    public void setBackGrdPic(String backGrdPic) {
        this.backGrdPic = backGrdPic;
    }

    public String[] getPos() {
        return pos;
    }

    public void setPos(String[] pos) {
        this.pos = pos;
    }
    /**
     * Types come first, then positions, with each element followed by "/", and the final slash is
     * cut off. For example, type {"Mage","Support"} and pos {"Mid"} join to "Mage/Support/Mid/"
     * and return "Mage/Support/Mid". If both arrays are null or empty, the empty string is
     * returned.
     */
    public String getPositionAndType(){
    	String typeString = "";
    	if(type!=null)
    		typeString = stringArrayToString(type);
    	String positionString = "";
    	if(pos!=null)
    		positionString = stringArrayToString(pos);
    	String typePostion = typeString+positionString;
    	// Without this check, substring(0, -1) on an empty string would throw
    	// StringIndexOutOfBoundsException.
    	if(typePostion.length()==0)
    		return typePostion;
    	// drop the trailing "/"
    	return typePostion.substring(0, typePostion.length()-1);
    }
    /**
     * Appends "/" after every element, the last one included, so {"a","b"} gives "a/b/". An empty
     * array gives "", a null element is written as "null", and a null array throws
     * NullPointerException.
     */
    public String stringArrayToString(String strs[]){      
         StringBuffer sb = new StringBuffer();    
         for(String ss : strs){      
                sb.append(ss).append("/");      
         }      
         return sb.toString();      
    }  

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * The sequence of writes defines the parcel layout. The Parcel constructor must read the same
     * fields in the same order, using string calls for strings and array calls for type and pos,
     * or values land in the wrong fields. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(firstName);
        out.writeString(lastName);
        out.writeString(icon);
        out.writeStringArray(type);
        out.writeString(price);
        out.writeString(video);
        out.writeString(advise);
        out.writeString(team_desc);
        out.writeString(back_info);
        out.writeString(attack_power);
        out.writeString(attack_speed);
        out.writeString(attack_distance);
        out.writeString(spell_resistance);
        out.writeString(spell_resistance);
        out.writeString(armor);
        out.writeString(life);
        out.writeString(backGrdPic);
        out.writeStringArray(pos);
    }

    /**
     * Android uses this static field to rebuild HeroSummary objects, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<HeroSummary> CREATOR 
                         = new Parcelable.Creator<HeroSummary>(){

        @Override
        public HeroSummary[] newArray(int size) {
            return new HeroSummary[size];
        }

        @Override
        public HeroSummary createFromParcel(Parcel in) {
            return new HeroSummary(in);
        }
        
    };
    
    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public HeroSummary() {
    }
    /**
     * Reads fields in exactly the order writeToParcel wrote them. createStringArray matches
     * writeStringArray for type and pos.
     */
    public HeroSummary(Parcel in){
        id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        icon = in.readString();
        type = in.createStringArray();
        price = in.readString();
        video = in.readString();
        advise = in.readString();
        team_desc = in.readString();
        back_info = in.readString();
        attack_power = in.readString();
        attack_speed = in.readString();
        attack_distance = in.readString();
        spell_resistance = in.readString();
        spell_resistance = in.readString();
        armor = in.readString();
        life = in.readString();
        backGrdPic = in.readString();
        pos = in.createStringArray();

    }
}
