/*
 * Builds server URLs from protocol, address, port and a fixed script name, and lists the query
 * paths of each API. IP and PORT are read once at class load from the system properties "yyb.ip"
 * and "yyb.port", with defaults. getURL places a path as the query string of index.php, while
 * getURLHost appends it directly after the port. IYLVideo and IYLNews build their full URLs
 * through the singleton when they are first initialised.
 */
package com.velrara.yyb.net;

public class NetConfig {
    /**
     * Created lazily in getInstance without synchronization; the class has no instance fields, so
     * every instance builds the same URLs.
     */
    private static NetConfig mInstance = null;
    public static final String PORT = System.getProperty("yyb.port", "80");
    public static final String HOST = "index.php";
    public static final String PROTOCAL = "http";
    public static final String IP = System.getProperty("yyb.ip", "box.example");

    private NetConfig() {
    }

    public String getURL(String url) {
        return PROTOCAL + "://" + IP + ":" + PORT +"/" +HOST + "?" +  url;
    }

    public String getURLHost(String url) {
        return PROTOCAL + "://" + IP + ":" + PORT + "/" + url;
    }

    public static NetConfig getInstance() {
        if (mInstance == null) {
            mInstance = new NetConfig();
        }
        return mInstance;
    }
    
    public interface ILYAPI{
    	  /*----用户信息----*/
        //登陆
        public static final String userLogin = "s=/User/login.html";

    	
    	public static final String login = "s=/User/login.html";//user_log_in
		public static final String register = "/User/register.html";//user_register

    	
    	/*----头条----*/
    	//推荐列表
    	public static final String news = "s=/News/index.html";
    	
    	/*----英雄----*/
		//英雄列表
    	public static final String hero = "s=/hero/index.html";
		//英雄详情
    	public static final String heroDetail = "s=/Hero/detail.html";
		//英雄搜索
    	public static final String heroSearch = "s=/hero/ajaxHeroList.html";

    	public static final String heroFree = "s=/hero/free.html";
    	 
    	/*----装备----*/
		//所有装备
    	public static final String equ = "s=/equ/index.html";
		//装备详情
    	public static final String equDetail = "s=/equ/detail.html";
    	
    	/*----符阵----*/
		//符阵列表
    	public static final String stone = "s=/stone/index.html";
    	public static final String stoneList = "s=/stone/stoneList.html";
    	
    	/*----攻略----*/
    	public static final String strategy = "s=/Strategy/index";
    	/**
    	 * Ends in "/id/", ready for an id appended at the end.
    	 */
    	public static final String strategyDetail = "s=/strategy/detail/id/";
    	//皮肤列表
    	public static final String heroSkin = "s=/Skin/index.html";
		//皮肤详情(单个英雄皮肤列表)
    	public static final String heroSkinSingle = "s=/Hero/skin.html";
		//英雄战队
    	public static final String heroTeam = "s=/team/index.html";
    	
    	/*----视频----*/
    	public static final String strategyVideo = "s=/video/index.html";
    	 
    	public static final String HOST_IMG = "";
    }
    
    public interface IYLVideo{
    	/**
    	 * The trailing "?" lets "type=N" follow directly, as in the array below.
    	 */
    	public static final String videoURL =  NetConfig.getInstance().getURLHost("Infocenter/videos.html?");//视频 轮播列表 + 更多列表
    	
    	/**
    	 * The last entry adds no type, leaving the bare "?".
    	 */
    	public static final String[] recommandVideoUrl ={
    		videoURL+"type=1",
    		videoURL+"type=2",
    		videoURL+"type=3",
    		videoURL,
    	};
    }
    
    public interface IYLNews{
    	/**
    	 * Fixed when IYLNews is first initialised, so later changes to the system properties do
    	 * not reach it.
    	 */
    	public static final String newsURL =  NetConfig.getInstance().getURLHost("Infocenter/index.html?");//资讯 轮播列表 + 更多列表
    	
    	public static final String[] recommandNewses ={
    		newsURL,
    		newsURL+"type=1",
    		newsURL+"type=2",
    	};
    }
}
