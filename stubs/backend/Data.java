/*
 * Small working replacement of the app's backend server, written for this project from the
 * client's calls (com.prirarix.car.lizi.jsonoverhttp.asyc); it is not the real server.
 * This file holds the in-memory records and turns them into the JSON the client parses.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Data {

	static final class User {
		int id;
		String username, phone, password, imei, mac, province, city, imagePath, key, ssoType, ssoId;
		Integer vehicle, carType;
		long createTime;
	}

	static final class Topic {
		int id, userId;
		String topic, imageType, topicType, location, imagePath;
		long time;
	}

	static final class Praise {
		int topicId, userId;
		long time;
	}

	static final class Reply {
		int id, topicId, userId;
		String content;
		long time;
	}

	static final class Follow {
		int id, userId, friendId;
		String alias = "";
	}

	static final class Group {
		int id, ownerId;
		String name, desc;
		long time;
	}

	static final class Member {
		int id, groupId, userId, type; // 1 owner, 2 admin, 3 member
	}

	static final class Notice {
		int id, groupId, type, userId, setTop; // type 0 notice, 1 activity
		String content, imagePath;
		long time;
	}

	/** A group chat line (noticeId = group id) or a reply to a notice (noticeId = notice id). */
	static final class Line {
		int id, noticeId, userId;
		String content;
		long time;
	}

	static final class Signup {
		int id, activityId, userId;
		long time;
	}

	/** A relation message; recipient is sent as mhgUserId. */
	static final class Msg {
		int id, type, recipient, status = 1;
		Integer fromUserId, groupId, groupUserId;
		String content, gmName;
		long time;
		Long readTime;
		boolean delivered;
	}

	final Map<Integer, User> users = new LinkedHashMap<>();
	final Map<String, User> sessions = new HashMap<>();
	final Map<String, String> smsCodes = new HashMap<>();
	final Map<String, String> installs = new LinkedHashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	final List<Topic> topics = new ArrayList<>();
	final List<Praise> praises = new ArrayList<>();
	final List<Reply> replies = new ArrayList<>();
	final List<Follow> follows = new ArrayList<>();
	final List<Group> groups = new ArrayList<>();
	final List<Member> members = new ArrayList<>();
	final List<Notice> notices = new ArrayList<>();
	final List<Line> chats = new ArrayList<>();
	final List<Line> noticeReplies = new ArrayList<>();
	final List<Signup> signups = new ArrayList<>();
	final List<Msg> messages = new ArrayList<>();
	final List<JSONObject> carTypes = new ArrayList<>();
	private final Map<String, Integer> ids = new HashMap<>();

	Data() {
		byte[] text = resource("cartypes.txt");
		if (text != null) {
			for (String line : new String(text, StandardCharsets.UTF_8).split("\r?\n")) {
				String[] f = line.trim().split("\\|");
				if (line.trim().isEmpty() || line.startsWith("#") || f.length < 3) {
					continue;
				}
				JSONObject ct = new JSONObject(true);
				ct.put("ctId", Integer.parseInt(f[0].trim()));
				ct.put("ctName", f[1].trim());
				ct.put("ctPinYing", f[2].trim());
				carTypes.add(ct);
			}
		}
		byte[] ad = resource("ad.png");
		if (ad != null) {
			files.put("ad.png", ad);
		}
	}

	/** Reads a data file shipped beside this class (the build puts stubs/backend's data on the class path). */
	static byte[] resource(String name) {
		try (InputStream in = Data.class.getResourceAsStream(name)) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			return null;
		}
	}

	int nextId(String kind) {
		int id = ids.getOrDefault(kind, 0) + 1;
		ids.put(kind, id);
		return id;
	}

	// ---- look-ups ----

	User userByPhone(String phone) {
		for (User u : users.values()) {
			if (phone != null && phone.equals(u.phone)) {
				return u;
			}
		}
		return null;
	}

	User userByName(String name) {
		for (User u : users.values()) {
			if (name != null && name.equals(u.username)) {
				return u;
			}
		}
		return null;
	}

	Topic topic(Integer id) {
		for (Topic t : topics) {
			if (id != null && t.id == id) {
				return t;
			}
		}
		return null;
	}

	Group group(Integer id) {
		for (Group g : groups) {
			if (id != null && g.id == id) {
				return g;
			}
		}
		return null;
	}

	Member member(int groupId, int userId) {
		for (Member m : members) {
			if (m.groupId == groupId && m.userId == userId) {
				return m;
			}
		}
		return null;
	}

	Follow follow(int userId, int friendId) {
		for (Follow f : follows) {
			if (f.userId == userId && f.friendId == friendId) {
				return f;
			}
		}
		return null;
	}

	Praise praise(int topicId, int userId) {
		for (Praise p : praises) {
			if (p.topicId == topicId && p.userId == userId) {
				return p;
			}
		}
		return null;
	}

	String carName(Integer ctId) {
		for (JSONObject ct : carTypes) {
			if (ctId != null && ctId.equals(ct.getInteger("ctId"))) {
				return ct.getString("ctName");
			}
		}
		return "";
	}

	String name(Integer userId) {
		User u = userId == null ? null : users.get(userId);
		return u == null ? "" : u.username;
	}

	int totalPraise(Topic t) {
		int n = 0;
		for (Praise p : praises) {
			if (p.topicId == t.id) {
				n++;
			}
		}
		return n;
	}

	int monthPraise(Topic t) {
		YearMonth now = YearMonth.now();
		int n = 0;
		for (Praise p : praises) {
			if (p.topicId == t.id && YearMonth.from(Instant.ofEpochMilli(p.time).atZone(ZoneId.systemDefault())).equals(now)) {
				n++;
			}
		}
		return n;
	}

	// ---- wire shapes (field names as the client's model classes spell them) ----

	/** UserManage without password or session key; umPhoneNumber is "" when there is none. */
	JSONObject userJson(User u) {
		JSONObject o = new JSONObject(true);
		o.put("umUserId", u.id);
		o.put("umUsername", u.username);
		o.put("umPhoneNumber", u.phone == null ? "" : u.phone);
		o.put("umProvince", u.province);
		o.put("umCity", u.city);
		o.put("umImagePath", u.imagePath);
		o.put("umVehicle", u.vehicle);
		o.put("umCarType", u.carType);
		o.put("umCreateTime", u.createTime);
		return o;
	}

	/** UserLoginVo. */
	JSONObject loginVo(User u) {
		JSONObject o = new JSONObject(true);
		o.put("fmUserId", u.id);
		o.put("umUsername", u.username);
		o.put("umPhoneNumber", u.phone);
		o.put("umKey", u.key);
		o.put("loginTime", System.currentTimeMillis());
		o.put("lastOparatorTime", System.currentTimeMillis());
		return o;
	}

	/** FriendInfo / UserFriendListVo: the user seen from someone who may follow them. */
	JSONObject friendJson(User u, Follow f) {
		JSONObject o = new JSONObject(true);
		o.put("fmFriendId", u.id);
		o.put("fmAlias", f == null ? "" : f.alias);
		o.put("umUsername", u.username);
		o.put("umPhoneNumber", u.phone == null ? "" : u.phone);
		o.put("umImagePath", u.imagePath);
		return o;
	}

	/** UserTopicVo. */
	JSONObject topicJson(Topic t) {
		JSONObject o = new JSONObject(true);
		o.put("utId", t.id);
		o.put("utUserId", t.userId);
		o.put("utTopic", t.topic);
		o.put("utThumb", t.imagePath);
		o.put("utImagePath", t.imagePath);
		o.put("utPublishTime", t.time);
		o.put("utTopicType", t.topicType);
		o.put("utImageType", t.imageType);
		o.put("utPublishLocation", t.location);
		o.put("utTotalPraise", totalPraise(t));
		o.put("utMonthPraise", monthPraise(t));
		o.put("umUsername", name(t.userId));
		return o;
	}

	/** UserTopicReplyVo. */
	JSONObject replyJson(Reply r) {
		JSONObject o = new JSONObject(true);
		o.put("utrId", r.id);
		o.put("utrTopicId", r.topicId);
		o.put("utrReplyContent", r.content);
		o.put("utrReplyUserId", r.userId);
		o.put("utrReplyTime", r.time);
		o.put("umUsername", name(r.userId));
		return o;
	}

	/** GroupManage. */
	JSONObject groupJson(Group g) {
		JSONObject o = new JSONObject(true);
		o.put("gmId", g.id);
		o.put("gmName", g.name);
		o.put("gmDesc", g.desc);
		o.put("gmUserId", g.ownerId);
		o.put("gmLevel", 1);
		return o;
	}

	/** adapter.ui.mode.GroupUserManage (column-style names). */
	JSONObject memberJson(Member m) {
		JSONObject o = new JSONObject(true);
		o.put("GUM_ID", m.id);
		o.put("GUM_GROUP_ID", m.groupId);
		o.put("GUM_USER_ID", m.userId);
		o.put("GUM_USER_TYPE", m.type);
		o.put("um_username", name(m.userId));
		return o;
	}

	/** GroupNotice. */
	JSONObject noticeJson(Notice n) {
		JSONObject o = new JSONObject(true);
		o.put("gnId", n.id);
		o.put("gnContent", n.content);
		o.put("gnImagePath", n.imagePath);
		o.put("gnNoticeType", n.type);
		o.put("gnPublishUserId", n.userId);
		o.put("gnPublishTime", n.time);
		o.put("gnGroupId", n.groupId);
		o.put("gnSetTop", n.setTop);
		return o;
	}

	/** GroupNoticeReply. */
	JSONObject lineJson(Line l) {
		JSONObject o = new JSONObject(true);
		o.put("gnrId", l.id);
		o.put("gnrNoticeId", l.noticeId);
		o.put("gnrContent", l.content);
		o.put("gnrUserId", l.userId);
		o.put("gnrReplyTime", l.time);
		o.put("umUsername", name(l.userId));
		return o;
	}

	/** GroupActivityMember, with the member's name. */
	JSONObject signupJson(Signup s) {
		JSONObject o = new JSONObject(true);
		o.put("gamId", s.id);
		o.put("gamActivityId", s.activityId);
		o.put("gamUserId", s.userId);
		o.put("gamRegistrationTime", s.time);
		o.put("umUsername", name(s.userId));
		return o;
	}

	/** RelationMessage. */
	JSONObject msgJson(Msg m) {
		JSONObject o = new JSONObject(true);
		o.put("mhId", m.id);
		o.put("mhUserId", m.fromUserId);
		o.put("mhMessageType", m.type);
		o.put("mhMessageContent", m.content);
		o.put("mhCreateTime", m.time);
		o.put("mhReadTime", m.readTime);
		o.put("mhStatus", m.status);
		o.put("mhgUserId", m.recipient);
		o.put("mhgGroupId", m.groupId);
		o.put("mhgGroupUserId", m.groupUserId);
		if (m.groupId != null) {
			o.put("gmId", m.groupId);
			o.put("gmName", m.gmName);
			o.put("gmUserId", m.groupUserId);
		}
		return o;
	}
}
