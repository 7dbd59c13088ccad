/*
 * Stand-in for the app's content server, a PHP site that cannot be had here: index.php?s=… (JSON
 * answers {"code":…,"info":…,"data":…}), the /Infocenter/… news and video pages, and the pictures
 * its data points at. A small JDK HttpServer on 127.0.0.1 that computes every answer from the
 * request and its own data set (content.json next to this class on the class path): lookups by id,
 * filters by type or colour, sorting, grouping by level. An id or parameter that matches nothing
 * answers code 404 with an info text, which the app treats as a failed request. Pictures are
 * solid-colour PNGs drawn on the fly.
 *
 * Started by the tests through ContentServer.ensureStarted() (TestSupport.startServer), by the
 * README's start command (mvn test -Dtest=StartApp), or by hand:
 *     java -cp <test class path> -Dyyb.port=18765 stubs.server.ContentServer
 * It listens on the port the app reads, the system property yyb.port (default here 18765).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class ContentServer {

	/** 英雄概述里的六项能力值，整数 0–10 */
	private static final String[] STATS = { "attack_power", "attack_speed", "attack_distance",
			"spell_resistance", "armor", "life" };
	/** 技能属性行的列：数据里每行为 [名称, lv1, lv2, lv3, lv4, ad, ap] */
	private static final String[] SKILL_KEYS = { "lv1", "lv2", "lv3", "lv4", "ad", "ap" };
	/** 英雄出装的四组 */
	private static final String[] DOTA_PARTS = { "start", "core", "attr", "def" };

	private static boolean started;

	private final JsonObject data;
	private final int port;
	private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	private ContentServer(int port) throws IOException {
		this.port = port;
		try (Reader in = new InputStreamReader(ContentServer.class.getResourceAsStream("content.json"),
				StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	/**
	 * Starts the server once per JVM on 127.0.0.1:yyb.port. When the port is already bound (by this
	 * server loaded in another class loader, e.g. another Robolectric sandbox), it is taken as served.
	 */
	public static synchronized void ensureStarted() {
		if (started) {
			return;
		}
		int port = Integer.parseInt(System.getProperty("yyb.port", "18765"));
		try {
			final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", new ContentServer(port)::handle);
			server.setExecutor(Executors.newFixedThreadPool(4, r -> {
				Thread thread = new Thread(r, "content-server");
				thread.setDaemon(true);
				return thread;
			}));
			// the dispatcher thread inherits the daemon flag of the thread that starts the server
			Thread starter = new Thread(server::start);
			starter.setDaemon(true);
			starter.start();
			starter.join();
		} catch (BindException e) {
			// already served
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
		started = true;
	}

	public static void main(String[] args) throws InterruptedException {
		ensureStarted();
		System.out.println("content server stand-in on http://127.0.0.1:" + System.getProperty("yyb.port", "18765"));
		Thread.currentThread().join();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String lower = path.toLowerCase(Locale.ROOT);
			Map<String, String> params = form(ex.getRequestURI().getRawQuery());
			if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
				params.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			}
			String host = ex.getRequestHeaders().getFirst("Host");
			Answer answer = new Answer("http://" + (host != null ? host : "127.0.0.1:" + port), params);
			if (lower.startsWith("/pic/") && path.length() > 5) {
				send(ex, 200, "image/png", picture(path.substring(5).replaceFirst("(?i)\\.png$", "")));
			} else if (lower.equals("/index.php")) {
				send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer.api()).getBytes(StandardCharsets.UTF_8));
			} else {
				String html = lower.startsWith("/infocenter/") ? answer.page(lower.substring(12)) : null;
				send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
						(html == null ? "<html><body>404 Not Found</body></html>" : html).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}

	/** a=1&b=2 (URL-encoded) into a map; null gives an empty map */
	private static Map<String, String> form(String raw) {
		Map<String, String> map = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				if (!pair.isEmpty()) {
					int eq = pair.indexOf('=');
					String key = eq < 0 ? pair : pair.substring(0, eq);
					String value = eq < 0 ? "" : pair.substring(eq + 1);
					map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
				}
			}
		}
		return map;
	}

	/** 120x240 PNG in one colour taken from the name's hash */
	private static byte[] picture(String name) throws IOException {
		BufferedImage image = new BufferedImage(120, 240, BufferedImage.TYPE_INT_RGB);
		int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
		Arrays.fill(pixels, (name.hashCode() & 0xffffff) | 0x303030);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** 查不到或参数不对：答 code 404，info 为说明 */
	private static class NotFound extends RuntimeException {
		private static final long serialVersionUID = 1L;

		NotFound(String info) {
			super(info);
		}
	}

	/** One request: its parameters and the base URL (from the Host header) for the links it gives. */
	private class Answer {
		private final String base;
		private final Map<String, String> params;

		Answer(String base, Map<String, String> params) {
			this.base = base;
			this.params = params;
		}

		JsonObject api() {
			try {
				return obj("code", 200, "info", "ok", "data", route(params.getOrDefault("s", "")));
			} catch (NotFound e) {
				return obj("code", 404, "info", e.getMessage(), "data", null);
			}
		}

		/** s=/module/action[.html][/key/value…]; module and action compared case-insensitively */
		private JsonElement route(String s) {
			String[] seg = s.replaceFirst("^/+", "").replaceFirst("(?i)\\.html$", "").split("/");
			String route = (seg[0] + "/" + (seg.length > 1 ? seg[1] : "index")).toLowerCase(Locale.ROOT);
			for (int i = 2; i + 1 < seg.length; i += 2) {
				params.putIfAbsent(seg[i], seg[i + 1]);
			}
			String id = params.get("id");
			switch (route) {
			case "hero/index":
				return heroAll(null);
			case "hero/ajaxherolist":
				if (!"2".equals(params.get("search"))) {
					throw new NotFound("unknown search: " + params.get("search"));
				}
				return heroAll(params.getOrDefault("sort", ""));
			case "hero/free":
				return heroFree();
			case "hero/detail":
				return heroDetail(byId("heroes", id), params.get("type"));
			case "hero/skin":
				JsonObject hero = byId("heroes", id);
				return obj("heroName", hero.get("firstName"), "skinList", skinPics(hero));
			case "skin/index":
				// 壁纸即全部英雄的皮肤
				JsonArray wallpapers = new JsonArray();
				for (JsonObject h : list("heroes")) {
					wallpapers.addAll(skinPics(h));
				}
				return obj("list", wallpapers);
			case "equ/index":
				return equipmentList(params.get("type"));
			case "equ/detail":
				return equipment(byId("equipment", id), true);
			case "stone/index":
				return obj("attrList", data.get("attrs"), "colorList", data.get("colors"));
			case "stone/stonelist":
				return stoneList(params.get("color"));
			case "strategy/index":
				return strategies(null);
			case "strategy/detail":
				return strategyDetail(byId("strategies", id));
			default:
				throw new NotFound("no such page: " + s);
			}
		}

		// ---- 英雄 ----

		/** HeroAllContent; sortKey null: data order, else every hero ordered by that sort entry */
		private JsonObject heroAll(String sortKey) {
			List<JsonObject> heroes = list("heroes");
			if (sortKey != null) {
				find("sort", "key", sortKey);
				// each sort key names a numeric hero field; highest first, equal ones keep data order
				heroes.sort(Comparator.comparingDouble((JsonObject h) -> -h.get(sortKey).getAsDouble()));
			}
			JsonArray heroList = new JsonArray();
			for (JsonObject hero : heroes) {
				heroList.add(pick(hero, "id firstName lastName type pos", "icon", pic("icon_" + hero.get("id").getAsString())));
			}
			return obj("type", withAll(data.getAsJsonArray("types")), "pos", withAll(data.getAsJsonArray("positions")),
					"sort", data.get("sort"), "heroList", heroList);
		}

		/** [{"key":"0","name":"全部"}, {"key":"1","name":names[0]}, …] */
		private JsonArray withAll(JsonArray names) {
			JsonArray list = new JsonArray();
			list.add(obj("key", "0", "name", "全部"));
			for (int i = 0; i < names.size(); i++) {
				list.add(obj("key", String.valueOf(i + 1), "name", names.get(i)));
			}
			return list;
		}

		/** HeroFreeContent: the heroes marked free, and the ad pictures */
		private JsonObject heroFree() {
			JsonArray heroList = new JsonArray();
			for (JsonObject hero : list("heroes")) {
				if (hero.get("free").getAsBoolean()) {
					heroList.add(pick(hero, "id firstName lastName backGround type pos", "pic", pic("hero_" + hero.get("id").getAsString())));
				}
			}
			JsonArray adList = new JsonArray();
			for (JsonElement ad : data.getAsJsonArray("ads")) {
				adList.add(obj("image", pic(ad.getAsString())));
			}
			return obj("heroList", heroList, "adList", adList);
		}

		/** type 1 HeroSummary, 2 List<Skill>, 3 Dota, 5 List<Strategy> */
		private JsonElement heroDetail(JsonObject hero, String type) {
			String id = hero.get("id").getAsString();
			if ("1".equals(type)) {
				JsonObject summary = pick(hero, "firstName lastName type pos price advise team_desc back_info", "id", id,
						"icon", pic("icon_" + id), "backGrdPic", pic("skin_" + id + "_1"));
				for (String stat : STATS) {
					summary.addProperty(stat, hero.get(stat).getAsString());
				}
				String video = null;
				for (JsonObject v : list("videos")) {
					if (video == null && v.get("hero").getAsString().equals(id)) {
						video = base + "/Infocenter/video.html?id=" + v.get("id").getAsString();
					}
				}
				summary.addProperty("video", video);
				return summary;
			} else if ("2".equals(type)) {
				JsonArray skills = new JsonArray();
				JsonArray source = hero.getAsJsonArray("skills");
				for (int i = 0; i < source.size(); i++) {
					JsonObject skill = source.get(i).getAsJsonObject();
					JsonArray attribute = new JsonArray();
					for (JsonElement row : skill.getAsJsonArray("attr")) {
						JsonArray values = new JsonArray();
						for (int k = 0; k < SKILL_KEYS.length; k++) {
							values.add(obj("key", SKILL_KEYS[k], "name", row.getAsJsonArray().get(k + 1)));
						}
						attribute.add(obj("type", row.getAsJsonArray().get(0), "data", values));
					}
					skills.add(pick(skill, "name type detail use combat", "icon", skillIcon(id, i), "attribute", attribute));
				}
				return skills;
			} else if ("3".equals(type)) {
				JsonObject dota = hero.getAsJsonObject("dota");
				JsonObject answer = new JsonObject();
				for (String part : DOTA_PARTS) {
					JsonArray items = new JsonArray();
					for (JsonElement equId : dota.getAsJsonArray(part)) {
						items.add(obj("name", byId("equipment", equId.getAsString()).get("name"), "pic", pic("equ_" + equId.getAsString())));
					}
					answer.add(part, obj("data", items));
				}
				return with(answer, "bestlist", partners(dota.getAsJsonArray("best")), "badlist", partners(dota.getAsJsonArray("bad")));
			} else if ("5".equals(type)) {
				return strategies(id);
			}
			throw new NotFound("unknown hero detail type: " + type);
		}

		/** [[heroId, reason], …] into StrategyStone {name, icon, back_info} */
		private JsonArray partners(JsonArray pairs) {
			JsonArray list = new JsonArray();
			for (JsonElement pair : pairs) {
				String heroId = pair.getAsJsonArray().get(0).getAsString();
				list.add(obj("name", byId("heroes", heroId).get("firstName"), "icon", pic("icon_" + heroId),
						"back_info", pair.getAsJsonArray().get(1)));
			}
			return list;
		}

		private String skillIcon(String heroId, int index) {
			return pic("skill_" + heroId + "_" + (index + 1));
		}

		/** HeroSkin list: skin_<id>_1 … skin_<id>_<skins> */
		private JsonArray skinPics(JsonObject hero) {
			JsonArray list = new JsonArray();
			for (int i = 1; i <= hero.get("skins").getAsInt(); i++) {
				list.add(obj("pic", pic("skin_" + hero.get("id").getAsString() + "_" + i)));
			}
			return list;
		}

		// ---- 装备 ----

		/** category N holds the items with ids N01…N99 */
		private JsonArray equipmentList(String type) {
			JsonArray list = new JsonArray();
			for (JsonObject item : list("equipment")) {
				if (type != null && type.matches("[1-9]") && item.get("id").getAsString().startsWith(type)) {
					list.add(equipment(item, false));
				}
			}
			if (list.size() == 0) {
				throw new NotFound("no equipment of type " + type);
			}
			return list;
		}

		/**
		 * Equipment; money is the item's own combine price, totalPrice adds its parts' total prices,
		 * salePrice is 60% of that. With relations: partItem from the recipe that makes this item,
		 * cubeItem from the recipes that use it.
		 */
		private JsonObject equipment(JsonObject item, boolean relations) {
			String id = item.get("id").getAsString();
			int total = totalPrice(id);
			JsonObject answer = pick(item, "id name attr", "money", item.get("money").getAsString(), "totalPrice",
					String.valueOf(total), "salePrice", String.valueOf(total * 6 / 10), "pic", pic("equ_" + id));
			if (relations) {
				JsonArray partItem = new JsonArray();
				JsonArray cubeItem = new JsonArray();
				for (String[] recipe : recipes()) {
					List<String> parts = Arrays.asList(recipe).subList(1, recipe.length);
					if (recipe[0].equals(id)) {
						for (String part : parts) {
							partItem.add(relEquipment(part));
						}
					} else if (parts.contains(id)) {
						cubeItem.add(relEquipment(recipe[0]));
					}
				}
				with(answer, "partItem", partItem, "cubeItem", cubeItem);
			}
			return answer;
		}

		/** {id, name, pic}: Equipment.RelEquipment, also StrategyDota and StrategySkill */
		private JsonObject relEquipment(String id) {
			return obj("id", id, "name", byId("equipment", id).get("name"), "pic", pic("equ_" + id));
		}

		private int totalPrice(String id) {
			int total = byId("equipment", id).get("money").getAsInt();
			for (String[] recipe : recipes()) {
				for (int i = 1; i < recipe.length && recipe[0].equals(id); i++) {
					total += totalPrice(recipe[i]);
				}
			}
			return total;
		}

		// ---- 圣石 ----

		/** StoneDataJson: {stoneList: {platinum: {list}, gold: …, blackIron: …}} for one colour */
		private JsonObject stoneList(String color) {
			find("colors", "key", color);
			JsonObject byLevel = new JsonObject();
			for (JsonObject level : list("levels")) {
				JsonArray stones = new JsonArray();
				for (JsonObject stone : list("stones")) {
					if (stone.get("color").getAsString().equals(color)) {
						stones.add(with(stone(stone, level), "attrKey", stone.get("key"), "attrType", attrName(stone)));
					}
				}
				byLevel.add(level.get("key").getAsString(), obj("list", stones));
			}
			return obj("stoneList", byLevel);
		}

		/** name, icon and value of a stone at a level */
		private JsonObject stone(JsonObject stone, JsonObject level) {
			return obj("name", level.get("name").getAsString() + stone.get("name").getAsString(), "icon",
					pic("stone_" + stone.get("id").getAsString() + "_" + level.get("key").getAsString()), "attrVal", stoneValue(stone, level));
		}

		private String attrName(JsonObject stone) {
			return find("attrs", "key", stone.get("key").getAsString()).get("name").getAsString();
		}

		/** the data's value is the top level's; a level with rate r gets value * r / top rate, "%" kept */
		private String stoneValue(JsonObject stone, JsonObject level) {
			String value = stone.get("val").getAsString();
			BigDecimal top = list("levels").get(0).get("rate").getAsBigDecimal();
			BigDecimal scaled = new BigDecimal(value.replace("%", "")).multiply(level.get("rate").getAsBigDecimal())
					.divide(top, 2, RoundingMode.HALF_UP).stripTrailingZeros();
			return scaled.toPlainString() + (value.endsWith("%") ? "%" : "");
		}

		/** five levels, each {data: [StrategyStone]} from the strategy's [[stoneId, num], …] */
		private JsonArray strategyStones(JsonObject strategy) {
			JsonArray levels = new JsonArray();
			for (JsonObject level : list("levels")) {
				JsonArray stones = new JsonArray();
				for (JsonElement pair : strategy.getAsJsonArray("stone")) {
					JsonObject stone = byId("stones", pair.getAsJsonArray().get(0).getAsString());
					stones.add(with(stone(stone, level), "color", stone.get("color"), "colorName", find("colors", "key",
							stone.get("color").getAsString()).get("name"), "attribute", attrName(stone), "num", pair.getAsJsonArray().get(1)));
				}
				levels.add(obj("data", stones));
			}
			return levels;
		}

		// ---- 攻略 ----

		/** List<Strategy>, all or those about one hero; equ and equInfo hold the kernel (second) group */
		private JsonArray strategies(String heroId) {
			JsonArray list = new JsonArray();
			for (JsonObject strategy : list("strategies")) {
				if (heroId == null || strategy.get("hero").getAsString().equals(heroId)) {
					JsonObject item = pick(strategy, "id title author nickname publishTime praiseNum battle against");
					JsonArray kernel = new JsonArray();
					for (JsonElement equId : strategy.getAsJsonArray("equ").get(1).getAsJsonArray()) {
						kernel.add(relEquipment(equId.getAsString()));
					}
					JsonArray talent = new JsonArray();
					for (JsonElement talentId : strategy.getAsJsonArray("talent")) {
						talent.add(obj("id", talentId, "name", byId("talents", talentId.getAsString()).get("name"),
								"pic", pic("talent_" + talentId.getAsString())));
					}
					list.add(with(item, "equInfo", obj("desc", strategy.getAsJsonArray("equDesc").get(1), "list", kernel), "equ", kernel,
							"talent", talent, "stone", strategyStones(strategy)));
				}
			}
			return list;
		}

		/** StrategyDetail: two skill rows, four equipment groups with their desc, talents, five stone levels */
		private JsonObject strategyDetail(JsonObject strategy) {
			String heroId = strategy.get("hero").getAsString();
			JsonObject hero = byId("heroes", heroId);
			JsonObject detail = pick(strategy, "id title battle praiseNum desc skillDesc author publishTime", "heroName",
					hero.get("firstName"), "heroIcon", pic("icon_" + heroId), "skinPic", pic("skin_" + heroId + "_1"));
			JsonArray skill = new JsonArray();
			for (JsonElement row : strategy.getAsJsonArray("skill")) {
				JsonArray items = new JsonArray();
				for (JsonElement index : row.getAsJsonArray()) {
					JsonObject source = hero.getAsJsonArray("skills").get(index.getAsInt()).getAsJsonObject();
					items.add(obj("id", String.valueOf(index.getAsInt() + 1), "name", source.get("name"),
							"icon", skillIcon(heroId, index.getAsInt()), "desc", source.get("detail")));
				}
				skill.add(obj("data", items));
			}
			JsonArray equ = new JsonArray();
			JsonArray groups = strategy.getAsJsonArray("equ");
			for (int g = 0; g < groups.size(); g++) {
				JsonArray items = new JsonArray();
				for (JsonElement equId : groups.get(g).getAsJsonArray()) {
					JsonObject item = relEquipment(equId.getAsString());
					items.add(obj("id", equId, "name", item.get("name"), "icon", item.get("pic"),
							"desc", byId("equipment", equId.getAsString()).get("attr")));
				}
				equ.add(obj("desc", strategy.getAsJsonArray("equDesc").get(g), "data", items));
			}
			JsonArray talent = new JsonArray();
			for (JsonElement talentId : strategy.getAsJsonArray("talent")) {
				JsonObject t = byId("talents", talentId.getAsString());
				talent.add(obj("id", talentId, "name", t.get("name"), "icon", pic("talent_" + talentId.getAsString()), "desc", t.get("desc")));
			}
			return with(detail, "skill", skill, "equ", equ, "talent", talent, "stone", strategyStones(strategy));
		}

		// ---- 资讯与视频（HTML） ----

		/** /Infocenter/<name>: index.html and videos.html (all, or ?type=N), detail.html and video.html ?id=N; null: 404 */
		String page(String name) {
			String type = params.getOrDefault("type", "");
			String id = params.get("id");
			if (name.equals("index.html") || name.equals("videos.html")) {
				boolean news = name.equals("index.html");
				StringBuilder links = new StringBuilder("<ul>");
				int count = 0;
				for (JsonObject entry : list(news ? "news" : "videos")) {
					if (type.isEmpty() || entry.get("type").getAsString().equals(type)) {
						links.append("<li><a href=\"").append(base).append(news ? "/Infocenter/detail.html?id=" : "/Infocenter/video.html?id=")
								.append(entry.get("id").getAsString()).append("\">").append(entry.get("title").getAsString()).append("</a></li>");
						count++;
					}
				}
				return count == 0 ? null : html(news ? "资讯" : "视频", links.append("</ul>").toString());
			}
			if (!name.equals("detail.html") && !name.equals("video.html")) {
				return null;
			}
			for (JsonObject entry : list(name.equals("detail.html") ? "news" : "videos")) {
				if (entry.get("id").getAsString().equals(id)) {
					if (entry.has("body")) {
						return html(entry.get("title").getAsString(), "<p>" + entry.get("body").getAsString() + "</p>");
					}
					JsonObject hero = byId("heroes", entry.get("hero").getAsString());
					return html(entry.get("title").getAsString(), "<p>" + hero.get("firstName").getAsString() + "•"
							+ hero.get("lastName").getAsString() + "</p><img src=\"" + pic("video_" + id) + "\" width=\"240\">");
				}
			}
			return null;
		}

		private String html(String title, String body) {
			return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
					+ title + "</h3>" + body + "</body></html>";
		}

		private String pic(String name) {
			return base + "/pic/" + name + ".png";
		}
	}

	/** copies of the objects in a data list */
	private List<JsonObject> list(String name) {
		return Arrays.asList(gson.fromJson(data.get(name), JsonObject[].class));
	}

	/** the object of that data list whose field has that value; NotFound when none */
	private JsonObject find(String listName, String field, String value) {
		for (JsonObject item : list(listName)) {
			if (item.get(field).getAsString().equals(value)) {
				return item;
			}
		}
		throw new NotFound("no " + listName + " with " + field + " " + value);
	}

	private JsonObject byId(String listName, String id) {
		return find(listName, "id", id);
	}

	/** [result, part, part, …] of every recipe */
	private String[][] recipes() {
		return gson.fromJson(data.get("recipes"), String[][].class);
	}

	/** {k1: v1, k2: v2, …}; a value is a JsonElement (copied), a number, a string or null */
	private static JsonObject obj(Object... keyValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < keyValues.length; i += 2) {
			Object v = keyValues[i + 1];
			o.add((String) keyValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? ((JsonElement) v).deepCopy()
					: v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
		}
		return o;
	}

	/** copies of the named fields (keys: space-separated), then the given key/value pairs as in obj */
	private static JsonObject pick(JsonObject source, String keys, Object... keyValues) {
		JsonObject o = new JsonObject();
		for (String key : keys.split(" ")) {
			o.add(key, source.get(key).deepCopy());
		}
		return with(o, keyValues);
	}

	/** o with the key/value pairs (as in obj) added */
	private static JsonObject with(JsonObject o, Object... keyValues) {
		for (Map.Entry<String, JsonElement> e : obj(keyValues).entrySet()) {
			o.add(e.getKey(), e.getValue());
		}
		return o;
	}
}
