/*
 * Small working replacement of the app's backend server, written for this project from the
 * client's calls (com.prirarix.car.lizi.jsonoverhttp.asyc); it is not the real server.
 * This file holds one handler per path; each works on the records in Data.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

final class Api {

	/** Relation message types, as MessageItemClickListener/MessageHandleActivity treat them. */
	static final int MSG_JOIN_APPLY = 3, MSG_JOIN_ACCEPTED = 4, MSG_JOIN_REJECTED = 6,
			MSG_LEFT_GROUP = 7, MSG_INVITE = 14, MSG_INVITE_ANSWERED = 15;

	/** A refusal: statusCode plus a readable message. */
	static final class Fail extends RuntimeException {
		final int code;

		Fail(int code, String message) {
			super(message, null, false, false);
			this.code = code;
		}
	}

	/** One request: the parameterMap (all values as text) and, for uploads, the file. */
	static final class Req {
		final Map<String, String> p = new HashMap<>();
		byte[] file;
		String fileName;

		String s(String key) {
			return p.get(key);
		}

		/** The value, or null when absent, empty or the text "null". */
		String opt(String key) {
			String v = p.get(key);
			return v == null || v.trim().isEmpty() || "null".equals(v.trim()) ? null : v.trim();
		}

		Integer i(String key) {
			try {
				return Integer.valueOf(p.get(key).trim());
			} catch (Exception e) {
				return null;
			}
		}

		int i(String key, int def) {
			Integer v = i(key);
			return v == null ? def : v;
		}
	}

	final Data d = new Data();
	final Map<String, Function<Req, JSONObject>> routes = new HashMap<>();
	private final SecureRandom random = new SecureRandom();

	Api() {
		String u = "clz/userManage/", f = "clz/friendManage/", g = "clz/groupManage/", gm = "clz/groupMemberManage/",
				gn = "clz/groupNoticeManage/", gr = "clz/groupNoticeReplyManage/", mh = "clz/messageHandleManage/",
				t = "clz/userTopicManage/";
		routes.put(u + "userLogin.action", this::userLogin);
		routes.put(u + "userLoginByUsername.action", this::userLoginByUsername);
		routes.put(u + "singleSignOn.action", this::singleSignOn);
		routes.put(u + "userRegister.action", this::userRegister);
		routes.put(u + "resetUserPassword.action", this::resetUserPassword);
		routes.put(u + "bindPhoneNumber.action", this::bindPhoneNumber);
		routes.put(u + "userLogout.action", this::userLogout);
		routes.put(u + "getUserInfo.action", this::getUserInfo);
		routes.put(u + "updateUserInfo.action", this::updateUserInfo);
		routes.put(u + "getCarType.action", r -> data(d.carTypes));
		routes.put(u + "findUserByPhone.action", this::findUserByPhone);
		routes.put(u + "findUsersByName.action", this::findUsersByName);
		routes.put(f + "addFriend.action", this::addFriend);
		routes.put(f + "removeFriendByUserId.action", this::removeFriend);
		routes.put(f + "getFriendListByUserId.action", this::getFriendList);
		routes.put(f + "updateFriendAlias.action", this::updateFriendAlias);
		routes.put(f + "findFriendByPhone.action", this::findFriendByPhone);
		routes.put(f + "findFriendByUserName.action", this::findFriendByUserName);
		routes.put(g + "findGroupsByNameAction.action", this::findGroupsByName);
		routes.put(g + "getGroupInfo.action", this::getGroupInfo);
		routes.put(g + "addGroupByAdminAction.action", this::addGroup);
		routes.put(gm + "getUserGroupListAction.action", this::getUserGroupList);
		routes.put(gm + "getAllGroupUsers.action", this::getAllGroupUsers);
		routes.put(gm + "delUserAction.action", this::delUser);
		routes.put(gm + "userExitFromGroup.action", this::userExitFromGroup);
		routes.put(gm + "applicateforJoinGroupAction.action", this::applyToJoin);
		routes.put(gm + "inviteToJoinGroup.action", this::invite);
		routes.put(gm + "replyForJoinGroupAction.action", this::replyForJoin);
		routes.put(gm + "replyInviteToJoinGroup.action", this::replyInvite);
		routes.put(gm + "addGroupMemberAction.action", this::addGroupMember);
		routes.put(gm + "findUserByPhoneOrIDAction.action", this::findUserByPhoneOrId);
		routes.put("clz/groupActivityMemberManage/addGroupActivityMember.action", this::addActivityMember);
		routes.put(gn + "addGroupNotice.action", r -> addNotice(r, null));
		routes.put(gn + "getGroupNoticeListByGroupId.action", r -> noticeList(r, 0));
		routes.put(gn + "getGroupActivityListByGroupId.action", r -> noticeList(r, 1));
		routes.put(gn + "getGroupNoticeAndActivityMember.action", this::activityMembers);
		routes.put(gn + "getGroupNoticeByUserId.action", this::noticesOfUser);
		routes.put(gr + "getGroupChatListByGroupId.action", this::chatList);
		routes.put(gr + "saveGroupChat.action", this::saveChat);
		routes.put(gr + "addGroupNoticeReply.action", this::addNoticeReply);
		routes.put(mh + "getRelationMessageByUserId.action", this::getMessages);
		routes.put(mh + "updateRelationMessageStatus.action", this::updateMessageStatus);
		routes.put(t + "getRecommendTopic.action", r -> topicList(r, Comparator.comparingInt((Data.Topic x) -> -x.id)));
		routes.put(t + "getTotalRankTopic.action",
				r -> topicList(r, Comparator.comparingInt((Data.Topic x) -> -d.totalPraise(x)).thenComparingInt(x -> -x.id)));
		routes.put(t + "getMonthRankTopic.action",
				r -> topicList(r, Comparator.comparingInt((Data.Topic x) -> -d.monthPraise(x)).thenComparingInt(x -> -x.id)));
		routes.put(t + "getUserTopicList.action", r -> topicList(r, Comparator.comparingInt((Data.Topic x) -> -x.id)));
		routes.put(t + "getUserTopicListByUserId.action", r -> topicList(r, Comparator.comparingInt((Data.Topic x) -> -x.id)));
		routes.put(t + "getUserTopicInfo.action", this::getTopicInfo);
		routes.put(t + "delUserTopic.action", this::delTopic);
		routes.put("clz/userTopicPraiseManage/savePraiseAndUpdateTopic.action", this::praise);
		routes.put("clz/userTopicReplyManage/saveTopicReply.action", this::saveTopicReply);
		routes.put("clz/verifycationCodeManage/addOrUpdateVerificationCode.action", this::smsCode);
		routes.put("clz/installUserManage/addUserIMSI.action", this::addUserImsi);
		routes.put("clz/adImageManage/getAdImage.action", r -> ok(d.files.containsKey("ad.png") ? "clz/files/ad.png" : ""));
		routes.put("clz/upImage", this::uploadTopic);
		routes.put("clz/image", this::uploadAvatar);
		routes.put("clz/saveGroupNoticeServlet", r -> addNotice(r, storeFile(r)));
	}

	/** Runs the handler of a path; null when the path is unknown. */
	synchronized JSONObject handle(String path, Req r) {
		Function<Req, JSONObject> h = routes.get(path);
		if (h == null) {
			return null;
		}
		try {
			return h.apply(r);
		} catch (Fail e) {
			JSONObject o = new JSONObject(true);
			o.put("statusCode", e.code);
			o.put("message", e.getMessage());
			return o;
		}
	}

	synchronized byte[] file(String name) {
		return d.files.get(name);
	}

	// ---- helpers ----

	static JSONObject ok(String message) {
		JSONObject o = new JSONObject(true);
		o.put("statusCode", 0);
		o.put("message", message);
		return o;
	}

	/** Success with the payload as JSON text in message. */
	static JSONObject data(Object payload) {
		return ok(JSON.toJSONString(payload));
	}

	/** Success with a toast text and a real "list" array. */
	static JSONObject list(String message, List<?> list) {
		JSONObject o = ok(message);
		o.put("list", new JSONArray(new ArrayList<Object>(list)));
		return o;
	}

	static Fail fail(String message) {
		return new Fail(1, message);
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	static <T> List<T> page(List<T> all, Req r) {
		int start = Math.max(0, r.i("pageStart", 0));
		int max = r.i("maxResult", 20);
		if (max <= 0) {
			max = 20;
		}
		if (start >= all.size()) {
			return new ArrayList<>();
		}
		return new ArrayList<>(all.subList(start, Math.min(all.size(), start + max)));
	}

	/** The user whose session key umKey carries; statusCode 2 when it is missing or stale. */
	Data.User auth(Req r) {
		String key = r.opt("umKey");
		if (key == null) {
			throw new Fail(2, "请先登录");
		}
		Data.User u = d.sessions.get(key);
		if (u == null) {
			throw new Fail(2, "您的账号已在别处登录，请重新登录");
		}
		return u;
	}

	Data.User user(Integer id) {
		Data.User u = id == null ? null : d.users.get(id);
		if (u == null) {
			throw fail("用户不存在");
		}
		return u;
	}

	Data.Group group(Integer id) {
		Data.Group g = d.group(id);
		if (g == null) {
			throw fail("该群不存在");
		}
		return g;
	}

	Data.Member requireMember(Data.Group g, Data.User u) {
		Data.Member m = d.member(g.id, u.id);
		if (m == null) {
			throw fail("您不是该群成员");
		}
		return m;
	}

	void requireOwner(Data.Group g, Data.User u) {
		if (g.ownerId != u.id) {
			throw fail("您不是该群群主，无权操作");
		}
	}

	JSONObject login(Data.User u, String message) {
		if (u.key != null) {
			d.sessions.remove(u.key);
		}
		u.key = UUID.randomUUID().toString().replace("-", "");
		d.sessions.put(u.key, u);
		JSONObject o = ok(message);
		o.put("userVo", d.loginVo(u));
		return o;
	}

	void checkCode(String phone, String code) {
		if (empty(code)) {
			throw fail("请输入验证码");
		}
		String sent = d.smsCodes.get(phone);
		if (sent == null || !sent.equals(code.trim())) {
			throw fail("验证码错误");
		}
	}

	Data.Member addMember(Data.Group g, int userId, int type) {
		Data.Member m = new Data.Member();
		m.id = d.nextId("member");
		m.groupId = g.id;
		m.userId = userId;
		m.type = type;
		d.members.add(m);
		return m;
	}

	Data.Msg message(int type, int recipient, Integer from, Data.Group g, String content) {
		Data.Msg m = new Data.Msg();
		m.id = d.nextId("message");
		m.type = type;
		m.recipient = recipient;
		m.fromUserId = from;
		if (g != null) {
			m.groupId = g.id;
			m.groupUserId = g.ownerId;
			m.gmName = g.name;
		}
		m.content = content;
		m.time = System.currentTimeMillis();
		d.messages.add(m);
		return m;
	}

	/** Marks the matching messages read (used once an application or invitation is answered). */
	void markRead(int type, int recipient, Integer from, int groupId) {
		for (Data.Msg m : d.messages) {
			if (m.type == type && m.recipient == recipient && m.groupId != null && m.groupId == groupId
					&& (from == null || from.equals(m.fromUserId)) && m.status == 1) {
				m.status = 2;
				m.readTime = System.currentTimeMillis();
			}
		}
	}

	/** Keeps an uploaded file and returns its reference "clz/files/<name>"; null when none was sent. */
	String storeFile(Req r) {
		if (r.file == null || r.file.length == 0) {
			return null;
		}
		String ext = ".jpg";
		if (r.fileName != null && r.fileName.matches(".*\\.[A-Za-z0-9]{1,5}")) {
			ext = r.fileName.substring(r.fileName.lastIndexOf('.')).toLowerCase();
		}
		String name = "f" + d.nextId("file") + "_" + Long.toString(System.currentTimeMillis(), 36) + ext;
		d.files.put(name, r.file);
		return "clz/files/" + name;
	}

	// ---- userManage ----

	JSONObject userLogin(Req r) {
		String phone = r.opt("umPhoneNumber");
		if (phone == null) {
			throw fail("请输入手机号");
		}
		Data.User u = d.userByPhone(phone);
		if (u == null) {
			throw fail("该手机号尚未注册");
		}
		if (u.password == null || !u.password.equals(r.s("umPassword"))) {
			throw new Fail(3, "密码错误");
		}
		return login(u, "登录成功");
	}

	JSONObject userLoginByUsername(Req r) {
		String name = r.opt("umUsername");
		if (name == null) {
			throw fail("请输入用户名");
		}
		Data.User u = d.userByName(name);
		if (u == null) {
			throw fail("用户名不存在");
		}
		if (u.password == null || !u.password.equals(r.s("umPassword"))) {
			throw new Fail(3, "密码错误");
		}
		return login(u, "登录成功");
	}

	JSONObject singleSignOn(Req r) {
		String id = r.opt("umKey"), type = r.opt("loginType");
		if (id == null || type == null) {
			throw fail("第三方登录信息不完整");
		}
		Data.User found = null;
		for (Data.User u : d.users.values()) {
			if (type.equals(u.ssoType) && id.equals(u.ssoId)) {
				found = u;
			}
		}
		if (found == null) {
			found = new Data.User();
			found.id = d.nextId("user");
			found.username = type + "用户" + found.id;
			found.ssoType = type;
			found.ssoId = id;
			found.imei = r.opt("umImei");
			found.createTime = System.currentTimeMillis();
			d.users.put(found.id, found);
		}
		return login(found, "登录成功");
	}

	JSONObject userRegister(Req r) {
		String name = r.opt("umUsername"), pw = r.s("umPassword"), pw2 = r.s("reUmPassword"), phone = r.opt("umPhoneNumber");
		if (name == null) {
			throw fail("用户名不能为空");
		}
		if (empty(pw)) {
			throw fail("密码不能为空");
		}
		if (pw2 != null && !pw.equals(pw2)) {
			throw fail("两次输入的密码不一致");
		}
		if (d.userByName(name) != null) {
			throw fail("该用户名已被注册");
		}
		if (phone != null) {
			if (d.userByPhone(phone) != null) {
				throw fail("该手机号已被注册");
			}
			checkCode(phone, r.s("vcCode"));
			d.smsCodes.remove(phone);
		}
		Data.User u = new Data.User();
		u.id = d.nextId("user");
		u.username = name;
		u.password = pw;
		u.phone = phone;
		u.province = r.opt("umProvince");
		u.city = r.opt("umCity");
		if (r.i("umVehicle") != null && r.i("umCarType") != null) {
			u.vehicle = r.i("umVehicle");
			u.carType = r.i("umCarType");
		}
		u.imei = r.opt("umImei");
		u.mac = r.opt("umMacAdress");
		u.createTime = System.currentTimeMillis();
		d.users.put(u.id, u);
		return ok("注册成功");
	}

	JSONObject resetUserPassword(Req r) {
		String phone = r.opt("umPhoneNumber"), pw = r.s("umPassword"), pw2 = r.s("reUmPassword");
		if (phone == null) {
			throw fail("请输入手机号");
		}
		Data.User u = d.userByPhone(phone);
		if (u == null) {
			throw fail("该手机号尚未注册");
		}
		if (empty(pw)) {
			throw fail("密码不能为空");
		}
		if (pw2 != null && !pw.equals(pw2)) {
			throw fail("两次输入的密码不一致");
		}
		checkCode(phone, r.s("vcCode"));
		d.smsCodes.remove(phone);
		u.password = pw;
		return ok("密码重置成功");
	}

	JSONObject bindPhoneNumber(Req r) {
		Data.User me = auth(r);
		String phone = r.opt("newUmPhoneNumber");
		if (phone == null) {
			throw fail("请输入手机号");
		}
		Data.User other = d.userByPhone(phone);
		if (other != null && other != me) {
			throw fail("该手机号已被其他账号绑定");
		}
		checkCode(phone, r.s("vcCode"));
		d.smsCodes.remove(phone);
		me.phone = phone;
		return ok("绑定成功");
	}

	JSONObject userLogout(Req r) {
		String key = r.opt("umKey");
		Data.User u = key == null ? null : d.sessions.remove(key);
		if (u != null) {
			u.key = null;
		}
		return ok("已退出登录");
	}

	JSONObject getUserInfo(Req r) {
		Data.User target = user(r.i("umUserId"));
		Integer viewer = r.i("userId");
		JSONObject o = new JSONObject(true);
		o.put("userManage", d.userJson(target));
		o.put("carName", target.vehicle != null && target.vehicle == 2 ? d.carName(target.carType) : "");
		o.put("isFriend", viewer != null && d.follow(viewer, target.id) != null ? 1 : 0);
		return data(o);
	}

	JSONObject updateUserInfo(Req r) {
		Data.User me = auth(r);
		String name = r.opt("umUsername");
		if (name != null && !name.equals(me.username)) {
			if (d.userByName(name) != null) {
				throw fail("该用户名已被使用");
			}
			me.username = name;
		}
		if (r.opt("umProvince") != null) {
			me.province = r.opt("umProvince");
		}
		if (r.opt("umCity") != null) {
			me.city = r.opt("umCity");
		}
		if (r.i("vehicle") != null && r.i("carType") != null) {
			me.vehicle = r.i("vehicle");
			me.carType = r.i("carType");
		}
		return ok("修改成功");
	}

	JSONObject findUserByPhone(Req r) {
		auth(r);
		Data.User u = d.userByPhone(r.opt("searchPhoneNumber"));
		if (u == null) {
			throw fail("没有找到该手机号的用户");
		}
		return data(d.userJson(u));
	}

	JSONObject findUsersByName(Req r) {
		Data.User me = auth(r);
		String name = r.opt("searchName");
		if (name == null) {
			throw fail("请输入要搜索的用户名");
		}
		List<JSONObject> found = new ArrayList<>();
		for (Data.User u : d.users.values()) {
			if (u != me && u.username.contains(name)) {
				JSONObject o = d.userJson(u);
				o.put("isFriend", d.follow(me.id, u.id) != null ? 1 : 0);
				found.add(o);
			}
		}
		return list("搜索完成", page(found, r));
	}

	// ---- friendManage (fmUserId follows fmFriendId) ----

	JSONObject addFriend(Req r) {
		Data.User me = auth(r);
		Data.User target = user(r.i("fmFriendId"));
		if (target == me) {
			throw fail("不能关注自己");
		}
		if (d.follow(me.id, target.id) != null) {
			throw fail("您已经关注了该用户");
		}
		Data.Follow f = new Data.Follow();
		f.id = d.nextId("follow");
		f.userId = me.id;
		f.friendId = target.id;
		f.alias = r.opt("fmAlias") == null ? "" : r.opt("fmAlias");
		d.follows.add(f);
		return ok("关注成功");
	}

	JSONObject removeFriend(Req r) {
		Data.User me = auth(r);
		Integer target = r.i("fmFriendId");
		Data.Follow f = target == null ? null : d.follow(me.id, target);
		if (f == null) {
			throw fail("您没有关注该用户");
		}
		d.follows.remove(f);
		return ok("已取消关注");
	}

	JSONObject getFriendList(Req r) {
		Data.User me = auth(r);
		List<JSONObject> list = new ArrayList<>();
		for (Data.Follow f : d.follows) {
			if (f.userId == me.id && d.users.containsKey(f.friendId)) {
				list.add(d.friendJson(d.users.get(f.friendId), f));
			}
		}
		return list("共有" + list.size() + "位好友", list);
	}

	JSONObject updateFriendAlias(Req r) {
		Data.User me = auth(r);
		Integer target = r.i("fmFriendId");
		Data.Follow f = target == null ? null : d.follow(me.id, target);
		if (f == null) {
			throw fail("该用户不是您的好友");
		}
		f.alias = r.s("fmAlias") == null ? "" : r.s("fmAlias");
		return ok("备注修改成功");
	}

	JSONObject findFriendByPhone(Req r) {
		Data.User me = auth(r);
		Data.User u = d.userByPhone(r.opt("friendPhoneNumber"));
		if (u == null || u == me) {
			throw fail("没有找到该手机号的用户");
		}
		return data(d.friendJson(u, d.follow(me.id, u.id)));
	}

	JSONObject findFriendByUserName(Req r) {
		Data.User me = auth(r);
		String name = r.opt("fmUserName");
		if (name == null) {
			throw fail("请输入要搜索的用户名");
		}
		List<JSONObject> found = new ArrayList<>();
		for (Data.User u : d.users.values()) {
			if (u != me && u.username.contains(name)) {
				found.add(d.friendJson(u, d.follow(me.id, u.id)));
			}
		}
		return data(page(found, r));
	}

	// ---- groupManage ----

	JSONObject findGroupsByName(Req r) {
		auth(r);
		String name = r.opt("searchName");
		List<JSONObject> found = new ArrayList<>();
		for (Data.Group g : d.groups) {
			if (name == null || g.name.contains(name)) {
				found.add(d.groupJson(g));
			}
		}
		return list("搜索完成", found);
	}

	JSONObject getGroupInfo(Req r) {
		auth(r);
		Data.Group g = group(r.i("gmId"));
		int total = 0;
		for (Data.Member m : d.members) {
			if (m.groupId == g.id) {
				total++;
			}
		}
		JSONObject o = new JSONObject(true);
		o.put("groupBean", d.groupJson(g));
		o.put("totalMembers", total);
		o.put("userBean", g.ownerId == 0 ? null : d.userJson(d.users.get(g.ownerId)));
		return data(o);
	}

	/**
	 * The client sends only gmName and gmDesc. The owner is the caller when a valid umKey is sent,
	 * otherwise the user named by gmUserId; with neither the club has no owner (ownerId 0) and
	 * gets its members through addGroupMemberAction.
	 */
	JSONObject addGroup(Req r) {
		String name = r.opt("gmName");
		if (name == null) {
			throw fail("群名称不能为空");
		}
		for (Data.Group g : d.groups) {
			if (g.name.equals(name)) {
				throw fail("该群名称已存在");
			}
		}
		Data.User owner = r.opt("umKey") != null ? d.sessions.get(r.opt("umKey")) : null;
		if (owner == null) {
			owner = r.i("gmUserId") == null ? null : d.users.get(r.i("gmUserId"));
		}
		Data.Group g = new Data.Group();
		g.id = d.nextId("group");
		g.name = name;
		g.desc = r.opt("gmDesc") == null ? "" : r.opt("gmDesc");
		g.ownerId = owner == null ? 0 : owner.id;
		g.time = System.currentTimeMillis();
		d.groups.add(g);
		if (owner != null) {
			addMember(g, owner.id, 1);
		}
		return list("创建群成功", Collections.singletonList(d.groupJson(g)));
	}

	// ---- groupMemberManage ----

	JSONObject getUserGroupList(Req r) {
		Data.User me = auth(r);
		List<JSONObject> list = new ArrayList<>();
		for (Data.Group g : d.groups) {
			if (d.member(g.id, me.id) != null) {
				list.add(d.groupJson(g));
			}
		}
		return list("共有" + list.size() + "个群", list);
	}

	JSONObject getAllGroupUsers(Req r) {
		Data.User me = auth(r);
		Data.Group g = group(r.i("gmId"));
		requireMember(g, me);
		List<Data.Member> ms = new ArrayList<>();
		for (Data.Member m : d.members) {
			if (m.groupId == g.id) {
				ms.add(m);
			}
		}
		ms.sort(Comparator.comparingInt((Data.Member m) -> m.type).thenComparingInt(m -> m.id));
		List<JSONObject> list = new ArrayList<>();
		for (Data.Member m : ms) {
			list.add(d.memberJson(m));
		}
		return list("获取群成员成功", list);
	}

	JSONObject delUser(Req r) {
		if (r.opt("gumGroupId") == null && r.i("gumId") != null) {
			// DeleteGroupMemberAsyncTask: a membership id only
			for (Data.Member m : d.members) {
				if (m.id == r.i("gumId")) {
					if (m.type == 1) {
						throw fail("不能删除群主");
					}
					d.members.remove(m);
					return ok("删除成员成功");
				}
			}
			throw fail("该群成员不存在");
		}
		Data.User me = auth(r);
		Data.Group g = group(r.i("gumGroupId"));
		requireOwner(g, me);
		Data.User target = user(r.i("gumUserId"));
		Data.Member m = d.member(g.id, target.id);
		if (m == null) {
			throw fail("该用户不是群成员");
		}
		if (m.type == 1) {
			throw fail("不能删除群主");
		}
		d.members.remove(m);
		message(MSG_LEFT_GROUP, target.id, me.id, g, "您已被群主移出群“" + g.name + "”");
		return ok("删除成员成功");
	}

	JSONObject userExitFromGroup(Req r) {
		Data.User me = auth(r);
		Data.Group g = group(r.i("mhgGroupId"));
		Data.Member m = requireMember(g, me);
		if (m.type == 1) {
			throw fail("群主不能退出自己的群");
		}
		d.members.remove(m);
		message(MSG_LEFT_GROUP, g.ownerId, me.id, g, me.username + " 退出了群“" + g.name + "”");
		return ok("已退出该群");
	}

	JSONObject applyToJoin(Req r) {
		Data.User me = auth(r);
		Data.Group g = group(r.i("mhgGroupId"));
		if (d.member(g.id, me.id) != null) {
			throw fail("您已经是该群成员");
		}
		String text = r.opt("mhMessageContent");
		message(MSG_JOIN_APPLY, g.ownerId, me.id, g,
				me.username + " 申请加入群“" + g.name + "”" + (text == null ? "" : "：" + text));
		return ok("申请已发送，请等待群主审核");
	}

	JSONObject invite(Req r) {
		Data.User me = auth(r);
		Data.Group g = group(r.i("gmId"));
		requireOwner(g, me);
		Data.User target = user(r.i("invitedUserId"));
		if (d.member(g.id, target.id) != null) {
			throw fail("该用户已经是群成员");
		}
		message(MSG_INVITE, target.id, me.id, g, me.username + " 邀请您加入群“" + g.name + "”");
		return ok("邀请已发送");
	}

	/** The owner answers an application: mhgUserId is the applicant. */
	JSONObject replyForJoin(Req r) {
		Data.User me = auth(r);
		Data.Group g = group(r.i("mhgGroupId"));
		requireOwner(g, me);
		Data.User applicant = user(r.i("mhgUserId"));
		if ("1".equals(r.opt("flag"))) {
			if (d.member(g.id, applicant.id) != null) {
				throw fail("该用户已经是群成员");
			}
			addMember(g, applicant.id, 3);
			markRead(MSG_JOIN_APPLY, me.id, applicant.id, g.id);
			message(MSG_JOIN_ACCEPTED, applicant.id, me.id, g, "群主已同意您加入群“" + g.name + "”");
			return ok("已同意该申请");
		}
		markRead(MSG_JOIN_APPLY, me.id, applicant.id, g.id);
		message(MSG_JOIN_REJECTED, applicant.id, me.id, g, "群主拒绝了您加入群“" + g.name + "”的申请");
		return ok("已拒绝该申请");
	}

	/** The invitee answers an invitation: invitedUserId is the caller. */
	JSONObject replyInvite(Req r) {
		Data.User me = auth(r);
		Data.Group g = group(r.i("gmId"));
		Integer invited = r.i("invitedUserId");
		if (invited == null || invited != me.id) {
			throw fail("无权处理该邀请");
		}
		Data.Msg inv = null;
		for (Data.Msg m : d.messages) {
			if (m.type == MSG_INVITE && m.recipient == me.id && m.groupId != null && m.groupId == g.id) {
				inv = m;
			}
		}
		if (inv == null) {
			throw fail("没有找到该群的邀请");
		}
		boolean accept = "1".equals(r.opt("flag"));
		if (accept) {
			if (d.member(g.id, me.id) != null) {
				throw fail("您已经是该群成员");
			}
			addMember(g, me.id, 3);
		}
		markRead(MSG_INVITE, me.id, null, g.id);
		message(MSG_INVITE_ANSWERED, inv.fromUserId, me.id, g,
				me.username + (accept ? " 接受了" : " 拒绝了") + "您加入群“" + g.name + "”的邀请");
		return ok(accept ? "您已加入该群" : "已拒绝该邀请");
	}

	JSONObject addGroupMember(Req r) {
		Data.Group g = group(r.i("gumGroupId"));
		Data.User u = user(r.i("gumUserId"));
		if (d.member(g.id, u.id) != null) {
			throw fail("该用户已经是群成员");
		}
		addMember(g, u.id, 3);
		return ok("添加成员成功");
	}

	JSONObject findUserByPhoneOrId(Req r) {
		String key = r.opt("phoneOrID");
		Data.User u = d.userByPhone(key);
		if (u == null && key != null && key.matches("\\d{1,9}")) {
			u = d.users.get(Integer.valueOf(key));
		}
		if (u == null) {
			throw fail("用户不存在");
		}
		return data(d.userJson(u));
	}

	// ---- group notices, activities, chat ----

	JSONObject addNotice(Req r, String image) {
		Data.User me = auth(r);
		Data.Group g = group(r.i("gnGroupId"));
		requireOwner(g, me);
		String content = r.opt("gnContent");
		if (content == null) {
			throw fail("内容不能为空");
		}
		Data.Notice n = new Data.Notice();
		n.id = d.nextId("notice");
		n.groupId = g.id;
		n.type = r.i("gnNoticeType", 0) == 1 ? 1 : 0;
		n.setTop = r.i("gnSetTop", 0) == 1 ? 1 : 0;
		n.userId = me.id;
		n.content = content;
		n.imagePath = image;
		n.time = System.currentTimeMillis();
		d.notices.add(n);
		return ok(n.type == 1 ? "活动发布成功" : "公告发布成功");
	}

	JSONObject noticeList(Req r, int type) {
		Data.User me = auth(r);
		Data.Group g = group(r.i("gnGroupId"));
		requireMember(g, me);
		List<Data.Notice> ns = new ArrayList<>();
		for (Data.Notice n : d.notices) {
			if (n.groupId == g.id && n.type == type) {
				ns.add(n);
			}
		}
		ns.sort(Comparator.comparingInt((Data.Notice n) -> -n.setTop).thenComparingInt(n -> -n.id));
		List<JSONObject> list = new ArrayList<>();
		for (Data.Notice n : ns) {
			list.add(d.noticeJson(n));
		}
		return data(list);
	}

	Data.Notice notice(Integer id) {
		for (Data.Notice n : d.notices) {
			if (id != null && n.id == id) {
				return n;
			}
		}
		throw fail("该公告或活动不存在");
	}

	JSONObject addActivityMember(Req r) {
		Data.User me = auth(r);
		Data.Notice n = notice(r.i("gamActivityId"));
		if (n.type != 1) {
			throw fail("该活动不存在");
		}
		requireMember(group(n.groupId), me);
		for (Data.Signup s : d.signups) {
			if (s.activityId == n.id && s.userId == me.id) {
				throw fail("您已经报名了该活动");
			}
		}
		Data.Signup s = new Data.Signup();
		s.id = d.nextId("signup");
		s.activityId = n.id;
		s.userId = me.id;
		s.time = System.currentTimeMillis();
		d.signups.add(s);
		return list("报名成功", signups(n));
	}

	List<JSONObject> signups(Data.Notice n) {
		List<JSONObject> list = new ArrayList<>();
		for (Data.Signup s : d.signups) {
			if (s.activityId == n.id) {
				list.add(d.signupJson(s));
			}
		}
		return list;
	}

	JSONObject activityMembers(Req r) {
		Data.User me = auth(r);
		Data.Notice n = notice(r.i("gnId"));
		requireMember(group(n.groupId), me);
		return list("获取报名成员成功", signups(n));
	}

	/** Notices and activities of every group user gumUserId belongs to, newest first. */
	JSONObject noticesOfUser(Req r) {
		auth(r);
		Data.User me = user(r.i("gumUserId"));
		List<JSONObject> list = new ArrayList<>();
		for (int i = d.notices.size() - 1; i >= 0; i--) {
			Data.Notice n = d.notices.get(i);
			if (d.member(n.groupId, me.id) != null) {
				list.add(d.noticeJson(n));
			}
		}
		return list("获取公告成功", list);
	}

	/** gnrNoticeId carries the group id; the window fromIndex..toIndex counts back from the newest, oldest first. */
	JSONObject chatList(Req r) {
		Data.User me = auth(r);
		Data.Group g = group(r.i("gnrNoticeId"));
		requireMember(g, me);
		List<JSONObject> newest = new ArrayList<>();
		for (int i = d.chats.size() - 1; i >= 0; i--) {
			if (d.chats.get(i).noticeId == g.id) {
				newest.add(d.lineJson(d.chats.get(i)));
			}
		}
		int from = Math.max(0, r.i("fromIndex", 0)), to = Math.min(newest.size(), r.i("toIndex", 15));
		List<JSONObject> window = from < to ? new ArrayList<>(newest.subList(from, to)) : new ArrayList<>();
		Collections.reverse(window);
		return data(window);
	}

	Data.Line line(List<Data.Line> into, int noticeId, Data.User me, Req r) {
		String content = r.opt("gnrContent");
		if (content == null) {
			throw fail("内容不能为空");
		}
		Data.Line l = new Data.Line();
		l.id = d.nextId("line");
		l.noticeId = noticeId;
		l.userId = me.id;
		l.content = content;
		l.time = System.currentTimeMillis();
		into.add(l);
		return l;
	}

	JSONObject saveChat(Req r) {
		Data.User me = auth(r);
		Data.Group g = group(r.i("gnrNoticeId"));
		requireMember(g, me);
		line(d.chats, g.id, me, r);
		return ok("发送成功");
	}

	JSONObject addNoticeReply(Req r) {
		Data.User me = auth(r);
		Data.Notice n = notice(r.i("gnrNoticeId"));
		requireMember(group(n.groupId), me);
		line(d.noticeReplies, n.id, me, r);
		List<JSONObject> list = new ArrayList<>();
		for (Data.Line l : d.noticeReplies) {
			if (l.noticeId == n.id) {
				list.add(d.lineJson(l));
			}
		}
		return list("回复成功", list);
	}

	// ---- relation messages ----

	/** Each message is handed out once: the client keeps what it receives in its own database. */
	JSONObject getMessages(Req r) {
		Data.User me = auth(r);
		List<JSONObject> list = new ArrayList<>();
		for (Data.Msg m : d.messages) {
			if (m.recipient == me.id && !m.delivered) {
				m.delivered = true;
				list.add(d.msgJson(m));
			}
		}
		return data(list);
	}

	JSONObject updateMessageStatus(Req r) {
		Data.User me = auth(r);
		Integer id = r.i("mhId");
		for (Data.Msg m : d.messages) {
			if (id != null && m.id == id && m.recipient == me.id) {
				m.status = 2;
				m.readTime = System.currentTimeMillis();
				return ok("消息已读");
			}
		}
		throw fail("该消息不存在");
	}

	// ---- topics ----

	JSONObject topicList(Req r, Comparator<Data.Topic> order) {
		String imageType = r.opt("utImageType"), topicType = r.opt("utTopicType");
		Integer author = r.i("utUserId");
		Data.User me = r.i("umUserId") == null ? null : d.users.get(r.i("umUserId"));
		List<Data.Topic> ts = new ArrayList<>();
		for (Data.Topic t : d.topics) {
			Data.User a = d.users.get(t.userId);
			if (imageType != null && !imageType.equals(t.imageType)
					|| topicType != null && !topicType.equals(t.topicType)
					|| author != null && author != t.userId) {
				continue;
			}
			if (me != null && ("1".equals(r.s("umCarType")) && (me.carType == null || a == null || !me.carType.equals(a.carType))
					|| "1".equals(r.s("umCity")) && (me.city == null || a == null || !me.city.equals(a.city))
					|| "1".equals(r.s("isFriend")) && d.follow(me.id, t.userId) == null)) {
				continue;
			}
			ts.add(t);
		}
		ts.sort(order);
		List<JSONObject> list = new ArrayList<>();
		for (Data.Topic t : page(ts, r)) {
			list.add(d.topicJson(t));
		}
		return data(list);
	}

	Data.Topic topic(Integer id) {
		Data.Topic t = d.topic(id);
		if (t == null) {
			throw fail("该说说不存在");
		}
		return t;
	}

	/** Replies: the newest page, oldest first (the client shows the last element on top). */
	JSONObject getTopicInfo(Req r) {
		Data.Topic t = topic(r.i("utId"));
		Integer viewer = r.i("tpUserId");
		List<JSONObject> newest = new ArrayList<>();
		for (int i = d.replies.size() - 1; i >= 0; i--) {
			if (d.replies.get(i).topicId == t.id) {
				newest.add(d.replyJson(d.replies.get(i)));
			}
		}
		List<JSONObject> replies = page(newest, r);
		Collections.reverse(replies);
		JSONObject o = new JSONObject(true);
		o.put("isPraise", viewer != null && d.praise(t.id, viewer) != null ? 1 : 0);
		o.put("topic", d.topicJson(t));
		Data.User author = d.users.get(t.userId);
		o.put("user", author == null ? new JSONObject() : d.userJson(author));
		o.put("topicReplyList", replies);
		return data(o);
	}

	JSONObject delTopic(Req r) {
		Data.User me = auth(r);
		Data.Topic t = topic(r.i("utId"));
		if (t.userId != me.id) {
			throw fail("只能删除自己发布的说说");
		}
		d.topics.remove(t);
		d.praises.removeIf(p -> p.topicId == t.id);
		d.replies.removeIf(x -> x.topicId == t.id);
		return ok("删除成功");
	}

	/** Toggles the caller's praise and returns the topic with its new counts. */
	JSONObject praise(Req r) {
		Data.User me = auth(r);
		Data.Topic t = topic(r.i("tpTopicId"));
		Data.Praise p = d.praise(t.id, me.id);
		if (p != null) {
			d.praises.remove(p);
		} else {
			p = new Data.Praise();
			p.topicId = t.id;
			p.userId = me.id;
			p.time = System.currentTimeMillis();
			d.praises.add(p);
		}
		return data(d.topicJson(t));
	}

	JSONObject saveTopicReply(Req r) {
		Data.User me = auth(r);
		Data.Topic t = topic(r.i("utrTopicId"));
		String content = r.opt("utrReplyContent");
		if (content == null) {
			throw fail("回复内容不能为空");
		}
		Data.Reply x = new Data.Reply();
		x.id = d.nextId("reply");
		x.topicId = t.id;
		x.userId = me.id;
		x.content = content;
		x.time = System.currentTimeMillis();
		d.replies.add(x);
		return ok("回复成功");
	}

	JSONObject uploadTopic(Req r) {
		Data.User me = auth(r);
		String ref = storeFile(r);
		if (ref == null) {
			throw fail("请选择要上传的图片");
		}
		Data.Topic t = new Data.Topic();
		t.id = d.nextId("topic");
		t.userId = me.id;
		t.topic = r.s("utTopic") == null ? "" : r.s("utTopic");
		t.imageType = r.opt("utImageType");
		t.topicType = r.opt("utTopicType");
		t.location = r.opt("utPublishLocation");
		t.imagePath = ref;
		t.time = System.currentTimeMillis();
		d.topics.add(t);
		return ok("发布成功");
	}

	JSONObject uploadAvatar(Req r) {
		Data.User me = auth(r);
		String ref = storeFile(r);
		if (ref == null) {
			throw fail("请选择要上传的图片");
		}
		me.imagePath = ref;
		return ok("头像上传成功");
	}

	// ---- SMS codes (stand-in gateway), installs ----

	/** No SMS is sent: the code is kept for the phone and handed back as "验证码：<code>". */
	JSONObject smsCode(Req r) {
		String phone = r.opt("vcPhoneNumber");
		if (phone == null) {
			throw fail("请先填写手机号");
		}
		String code = String.valueOf(100000 + random.nextInt(900000));
		d.smsCodes.put(phone, code);
		return ok("验证码：" + code);
	}

	JSONObject addUserImsi(Req r) {
		String imsi = r.opt("iuImsi");
		if (imsi == null) {
			throw fail("设备号为空");
		}
		d.installs.put(imsi, r.opt("iuPhoneNumber"));
		return ok("安装信息已记录");
	}
}
