/*
 * Stand-in for the company's server (not had here): a small HTTP server on loopback that answers
 * the calls the app makes (see README), keeps its state in memory and loads an optional data file.
 *
 * Data file (JSON, UTF-8); paths of images are served from the data file's folder:
 * {"users": [{"id": 1, "phone": "13800000001", "password": "123456", "realName": "张三",
 *             "gender": true, "birthday": "1990-01-01 00:00:00", "provinceName": "北京",
 *             "cityName": "北京", "companyName": "示例公司", "departmentName": "研发部",
 *             "dutyName": "工程师", "avatar": "avatar/1.png"}],
 *  "companies": [{"name": "示例公司", "code": "C001"}],
 *  "notices": [{"id": 1, "title": "…", "date": "2026-12-01 09:00:00", "review": "…", "image": ""}],
 *  "messages": [ same shape as notices ],
 *  "banners": ["banner/a.png", "banner/b.png"]}
 * A check code asked for is written to standard output as the SMS it stands in for, and kept.
 */
package com.talrovo.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class CompanyServer {
    static final int PAGE_SIZE = 20;

    static class User {
        int id;
        String phone, password, realName, birthday = "", provinceName = "", cityName = "",
                companyName = "", departmentName = "", dutyName = "", avatar = "";
        boolean gender = true;
    }

    static class Company {
        String name, code;
    }

    static class Notice {
        int id;
        String title, date, review, image;
    }

    static class CheckIn {
        int checkId, userId;
        String date, address, longitude, latitude;
    }

    static class Leave {
        int id, number, employeeId, departmentId;
        String appover = "", begin, over, days, vacationType, ex, name, apply;
    }

    static class CheckCode {
        String serial, code, target;
        int type;
    }

    static class Data {
        List<User> users = new ArrayList<User>();
        List<Company> companies = new ArrayList<Company>();
        List<Notice> notices = new ArrayList<Notice>();
        List<Notice> messages = new ArrayList<Notice>();
        List<String> banners = new ArrayList<String>();
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new Random();
    private final Data data;
    private final File filesDir;
    private final Map<String, Integer> tokens = new HashMap<String, Integer>();
    private final Map<String, CheckCode> checkCodes = new HashMap<String, CheckCode>();
    private final Map<String, String> sms = new HashMap<String, String>();
    private final List<CheckIn> checkIns = new ArrayList<CheckIn>();
    private final List<Leave> leaves = new ArrayList<Leave>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private HttpServer server;

    public CompanyServer(File dataFile) throws IOException {
        if (dataFile == null) {
            data = new Data();
            filesDir = null;
        } else {
            Reader reader = new InputStreamReader(new FileInputStream(dataFile), "UTF-8");
            try {
                data = gson.fromJson(reader, Data.class);
            } finally {
                reader.close();
            }
            filesDir = dataFile.getAbsoluteFile().getParentFile();
        }
    }

    /** Listens on 127.0.0.1 at the port (0: any free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last check code sent by SMS to the phone, or null. */
    public synchronized String lastSms(String phone) {
        return sms.get(phone);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/").replaceFirst("^/", "");
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            query.putAll(parseQuery(new String(body, "UTF-8")));
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token == null) {
            token = query.get("token");
        }
        Object reply;
        int status = 200;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            User caller = token == null ? null : userById(tokens.get(token));
            try {
                reply = route(path.toLowerCase(Locale.ROOT), query, body, caller, contentType);
            } catch (RuntimeException e) {
                reply = result(500, e.toString());
                status = 500;
            }
        }
        byte[] out;
        if (reply == null) {
            byte[] file = staticFile(path);
            if (file == null) {
                status = 404;
                out = "not found".getBytes("UTF-8");
                type = "text/plain";
            } else {
                out = file;
                type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
            }
        } else if (reply instanceof Unauthorized) {
            status = 401;
            out = gson.toJson(result(401, "未登录")).getBytes("UTF-8");
        } else if (reply instanceof String) {
            out = ((String) reply).getBytes("UTF-8");
            type = "text/plain; charset=utf-8";
        } else {
            out = gson.toJson(reply).getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static class Unauthorized {
    }

    private Object route(String path, Map<String, String> query, byte[] body, User caller, String contentType)
            throws IOException {
        if (path.equals("webapi/user/login.ashx")) {
            JsonObject in = json(body);
            User user = userByPhone(str(in, "userName"));
            if (user == null || !user.password.equals(str(in, "password"))) {
                return result(400, "用户名或密码错误");
            }
            return content(200, newToken(user));
        }
        if (path.equals("webapi/user/register.ashx")) {
            JsonObject in = json(body);
            String phone = str(in, "userName");
            String password = str(in, "password");
            if (phone == null || phone.isEmpty() || password == null || password.isEmpty()) {
                return result(400, "手机号和密码不能为空");
            }
            if (userByPhone(phone) != null) {
                return result(400, "该手机号已注册");
            }
            User user = new User();
            user.id = nextUserId();
            user.phone = phone;
            user.password = password;
            user.realName = phone;
            data.users.add(user);
            return content(200, newToken(user));
        }
        if (path.equals("webapi/checkcode/applay.ashx")) {
            String phone = query.get("target");
            int codeType = Integer.parseInt(query.get("type"));
            if (codeType == 2 && userByPhone(phone) == null) {
                return result(400, "该手机号未注册");
            }
            CheckCode code = new CheckCode();
            code.serial = UUID.randomUUID().toString();
            code.code = String.valueOf(100000 + random.nextInt(900000));
            code.target = phone;
            code.type = codeType;
            checkCodes.put(code.serial, code);
            sms.put(phone, code.code);
            System.out.println("[SMS to " + phone + "] 验证码 " + code.code);
            return content(200, code.serial);
        }
        if (path.equals("webapi/checkcode/validate.ashx")) {
            JsonObject in = json(body);
            boolean valid = codeMatches(in);
            Map<String, Object> out = content(200, valid);
            if (!valid) {
                out.put("message", "验证码错误");
            }
            return out;
        }
        if (path.equals("webapi/user/restpassword.ashx")) {
            JsonObject in = json(body);
            JsonObject check = in.has("checkCode") && in.get("checkCode").isJsonObject()
                    ? in.getAsJsonObject("checkCode") : new JsonObject();
            String password = str(in, "password");
            if (!codeMatches(check) || password == null || password.isEmpty()) {
                return result(400, "验证码错误");
            }
            checkCodes.remove(str(check, "serialCode"));
            userByPhone(str(check, "target")).password = password;
            return result(200, "");
        }
        if (path.equals("appapi/company/relation.aspx")) {
            User user = userByPhone(query.get("Uname"));
            for (Company company : data.companies) {
                if (user != null && company.name.equals(query.get("CName")) && company.code.equals(query.get("CID"))) {
                    user.companyName = company.name;
                    return "1";
                }
            }
            return "-1";
        }
        if (path.equals("webapi/appbanner.ashx")) {
            return data.banners;
        }
        if (path.equals("webapi/notice/listing.ashx")) {
            return noticePage(data.notices, query);
        }
        if (path.equals("webapi/notice/messagelisting.ashx")) {
            return noticePage(data.messages, query);
        }
        if (!path.startsWith("webapi/")) {
            return null;
        }
        if (path.equals("webapi/vacation/applay.ashx")) {
            return applyLeave(json(body), caller);
        }
        if (caller == null) {
            boolean answers = path.equals("webapi/user/logined.ashx") || path.equals("webapi/user/partner.ashx");
            return answers ? result(400, "未登录") : new Unauthorized();
        }
        if (path.equals("webapi/user/logined.ashx")) {
            return content(200, String.valueOf(caller.id));
        }
        if (path.equals("webapi/user/detail.ashx")) {
            User user = userById(Integer.valueOf(query.get("id")));
            return user == null ? result(400, "用户不存在") : detail(user);
        }
        if (path.equals("webapi/user/detailbyim.ashx")) {
            User user = userByIm(query.get("im"));
            if (user == null) {
                return result(400, "用户不存在");
            }
            Map<String, Object> out = new LinkedHashMap<String, Object>();
            out.put("userName", user.realName);
            out.put("birthday", user.birthday);
            out.put("companyName", user.companyName);
            out.put("phone", user.phone);
            out.put("avatar", user.avatar);
            out.put("dutyName", user.dutyName);
            return out;
        }
        if (path.equals("webapi/user/password.ashx")) {
            JsonObject in = json(body);
            if (!caller.password.equals(str(in, "oldPwd"))) {
                return result(400, "旧密码错误");
            }
            String newPwd = str(in, "newPwd");
            if (newPwd == null || newPwd.isEmpty()) {
                return result(400, "新密码不能为空");
            }
            caller.password = newPwd;
            return result(200, "");
        }
        if (path.equals("webapi/user/realname.ashx")) {
            String name = str(json(body), "value");
            if (name == null || name.isEmpty()) {
                return result(400, "姓名不能为空");
            }
            caller.realName = name;
            return result(200, "");
        }
        if (path.equals("webapi/user/avatar.ashx")) {
            byte[] file = multipartFile(body, contentType);
            if (file == null) {
                return result(400, "没有文件");
            }
            String stored = "upload/avatar_" + caller.id + "_" + UUID.randomUUID() + ".png";
            uploads.put(stored, file);
            caller.avatar = stored;
            return content(200, stored);
        }
        if (path.equals("webapi/user/partner.ashx")) {
            return partners(caller);
        }
        if (path.equals("webapi/checkin/check.ashx")) {
            JsonObject in = json(body);
            CheckIn checkIn = new CheckIn();
            checkIn.checkId = checkIns.size() + 1;
            checkIn.userId = caller.id;
            checkIn.date = normalDate(str(in, "date"));
            checkIn.address = str(in, "address");
            checkIn.longitude = str(in, "longitude");
            checkIn.latitude = str(in, "latitude");
            checkIns.add(checkIn);
            return content(200, checkIn.checkId);
        }
        if (path.equals("webapi/checkin/count.ashx")) {
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
            int count = 0;
            for (CheckIn checkIn : checkIns) {
                if (checkIn.userId == caller.id && checkIn.date.startsWith(today)) {
                    count++;
                }
            }
            return content(200, count);
        }
        if (path.equals("webapi/checkin/history.ashx")) {
            List<CheckIn> mine = new ArrayList<CheckIn>();
            for (CheckIn checkIn : checkIns) {
                if (checkIn.userId == caller.id) {
                    mine.add(0, checkIn);
                }
            }
            Collections.sort(mine, new Comparator<CheckIn>() {
                @Override
                public int compare(CheckIn a, CheckIn b) {
                    return b.date.compareTo(a.date);
                }
            });
            return page(mine, query);
        }
        if (path.equals("webapi/vacation/listing.ashx")) {
            List<Leave> mine = new ArrayList<Leave>();
            for (Leave leave : leaves) {
                if (leave.employeeId == caller.id) {
                    mine.add(0, leave);
                }
            }
            return page(mine, query);
        }
        return null;
    }

    private Object applyLeave(JsonObject in, User caller) {
        if (caller == null) {
            return result(400, "未登录");
        }
        String begin = str(in, "begin"), over = str(in, "over"), days = str(in, "days");
        if (begin == null || begin.isEmpty() || over == null || over.isEmpty() || days == null || days.isEmpty()) {
            return result(500, "请假信息不完整");
        }
        Leave leave = new Leave();
        leave.id = leaves.size() + 1;
        leave.employeeId = caller.id;
        leave.name = caller.realName;
        leave.apply = str(in, "apply");
        leave.vacationType = str(in, "vacationType");
        leave.begin = begin;
        leave.over = over;
        leave.days = days;
        leave.ex = str(in, "ex");
        leaves.add(leave);
        return result(200, "");
    }

    private Map<String, Object> partners(User caller) {
        Map<String, List<Map<String, Object>>> departments = new LinkedHashMap<String, List<Map<String, Object>>>();
        if (!caller.companyName.isEmpty()) {
            for (User user : data.users) {
                if (!user.companyName.equals(caller.companyName)) {
                    continue;
                }
                List<Map<String, Object>> people = departments.get(user.departmentName);
                if (people == null) {
                    people = new ArrayList<Map<String, Object>>();
                    departments.put(user.departmentName, people);
                }
                Map<String, Object> person = new LinkedHashMap<String, Object>();
                person.put("userId", user.id);
                person.put("userName", user.realName);
                person.put("phone", user.phone);
                person.put("avatar", user.avatar);
                person.put("gender", user.gender);
                person.put("companyName", user.companyName);
                person.put("dutyName", user.dutyName);
                people.add(person);
            }
        }
        List<Map<String, Object>> content = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, List<Map<String, Object>>> entry : departments.entrySet()) {
            Map<String, Object> department = new LinkedHashMap<String, Object>();
            department.put("departmentName", entry.getKey());
            department.put("data", entry.getValue());
            content.add(department);
        }
        Map<String, Object> out = content(200, content);
        out.put("message", "");
        return out;
    }

    private Map<String, Object> noticePage(List<Notice> notices, Map<String, String> query) {
        List<Notice> sorted = new ArrayList<Notice>(notices);
        Collections.sort(sorted, new Comparator<Notice>() {
            @Override
            public int compare(Notice a, Notice b) {
                return b.date.compareTo(a.date);
            }
        });
        Map<String, Object> out = content(200, page(sorted, query));
        out.put("message", "");
        return out;
    }

    private static <T> List<T> page(List<T> items, Map<String, String> query) {
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return new ArrayList<T>(items.subList(Math.min(from, items.size()), Math.min(from + PAGE_SIZE, items.size())));
    }

    private Map<String, Object> detail(User user) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("imId", "dc_" + user.id);
        out.put("realName", user.realName);
        out.put("phone", user.phone);
        out.put("birthday", user.birthday);
        out.put("gender", user.gender);
        out.put("provinceName", user.provinceName);
        out.put("cityName", user.cityName);
        out.put("companyName", user.companyName);
        out.put("avatar", user.avatar);
        return out;
    }

    private boolean codeMatches(JsonObject in) {
        CheckCode code = checkCodes.get(str(in, "serialCode"));
        return code != null && code.code.equals(str(in, "codeNumb")) && code.target.equals(str(in, "target"))
                && String.valueOf(code.type).equals(str(in, "codeType"));
    }

    private String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    private int nextUserId() {
        int max = 0;
        for (User user : data.users) {
            max = Math.max(max, user.id);
        }
        return max + 1;
    }

    private User userById(Integer id) {
        for (User user : data.users) {
            if (id != null && user.id == id) {
                return user;
            }
        }
        return null;
    }

    private User userByPhone(String phone) {
        for (User user : data.users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private User userByIm(String im) {
        for (User user : data.users) {
            if (("dc_" + user.id).equals(im)) {
                return user;
            }
        }
        return null;
    }

    private byte[] staticFile(String path) throws IOException {
        synchronized (this) {
            if (uploads.containsKey(path)) {
                return uploads.get(path);
            }
        }
        if (filesDir == null || path.isEmpty() || path.contains("..")) {
            return null;
        }
        File file = new File(filesDir, path);
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    private static String normalDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                    .format(new SimpleDateFormat("yyyy-MM-dd H:m:s", Locale.ROOT).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    private static byte[] multipartFile(byte[] body, String contentType) throws IOException {
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
        byte[] delimiter = ("--" + boundary).getBytes("ISO-8859-1");
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), at);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes("ISO-8859-1"), headerEnd);
            if (headerEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, at, headerEnd - at, "ISO-8859-1");
            if (headers.contains("filename=")) {
                byte[] file = new byte[next - headerEnd - 4];
                System.arraycopy(body, headerEnd + 4, file, 0, file.length);
                return file;
            }
            at = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, Object> result(int code, String message) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("code", code);
        out.put("message", message);
        return out;
    }

    private static Map<String, Object> content(int code, Object content) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("code", code);
        out.put("content", content);
        return out;
    }

    private static JsonObject json(byte[] body) throws IOException {
        JsonElement element = JsonParser.parseString(new String(body, "UTF-8"));
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject in, String name) {
        return in.has(name) && !in.get(name).isJsonNull() ? in.get(name).getAsString() : null;
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
