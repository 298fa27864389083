// Stand-in for the game's score server, which can't be had: records, the day's tournament and the key check, in memory.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Run as {@code java stubs/ScoreServer.java PORT}; it listens on 127.0.0.1. The game keeps its
 * URLs and reaches it as an HTTP proxy ({@code -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT}).
 * Query values come %-encoded as the game's httpEncode writes them; answers are Windows-1251.
 */
public class ScoreServer {
	static final Charset CP1251 = Charset.forName("windows-1251");

	/** A record sent: its weight in grams, its text and the day it came. */
	record Rec(String name, int grams, String text, LocalDate day) {
	}

	/** The heaviest record of each name, and of each name on each day. */
	static final Map<String, Rec> best = new HashMap<>();
	static final Map<String, Rec> daily = new HashMap<>();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/RRMOBILE/record_in.php", ex -> answer(ex, recordIn(query(ex))));
		server.createContext("/RRMOBILE/recordmob_me.php", ex -> answer(ex, table(best, null)));
		server.createContext("/RRMOBILE/turnir_me.php", ex -> answer(ex, table(daily, LocalDate.now())));
		server.createContext("/RRMOBILE/pin_info.php", ex -> answer(ex, "0"));
		server.start();
		System.out.println("score server stand-in on 127.0.0.1:" + args[0]);
	}

	static synchronized String recordIn(Map<String, String> q) {
		String name = q.getOrDefault("name", "");
		int grams;
		try {
			grams = Integer.parseInt(q.getOrDefault("w", ""));
		} catch (NumberFormatException e) {
			grams = 0;
		}
		if (name.isEmpty() || grams <= 0) {
			return "error";
		}
		Rec rec = new Rec(name, grams, q.getOrDefault("rec", ""), LocalDate.now());
		best.merge(name, rec, ScoreServer::heavier);
		daily.merge(rec.day() + "|" + name, rec, ScoreServer::heavier);
		return "ok";
	}

	static Rec heavier(Rec a, Rec b) {
		return b.grams() > a.grams() ? b : a;
	}

	/** The best 50 records, heaviest first, of the given day or of all days. */
	static synchronized String table(Map<String, Rec> recs, LocalDate day) {
		List<Rec> list = new ArrayList<>();
		for (Rec r : recs.values()) {
			if (day == null || r.day().equals(day)) {
				list.add(r);
			}
		}
		list.sort((a, b) -> b.grams() - a.grams());
		StringBuilder out = new StringBuilder();
		for (Rec r : list.subList(0, Math.min(50, list.size()))) {
			out.append(r.name()).append('|').append(r.text()).append('\n');
		}
		return out.toString();
	}

	/**
	 * Splits the raw query. The game encodes every character as % and unpadded hex, so a group runs
	 * to the next %; it is a Windows-1251 byte, or above 255 the code less 848.
	 */
	static Map<String, String> query(HttpExchange ex) {
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			StringBuilder text = new StringBuilder();
			for (int i = 0; i < value.length(); i++) {
				if (value.charAt(i) != '%') {
					text.append(value.charAt(i));
					continue;
				}
				int end = i + 1;
				while (end < value.length() && Character.digit(value.charAt(end), 16) >= 0) {
					end++;
				}
				int code = end > i + 1 ? Integer.parseInt(value.substring(i + 1, end), 16) : '%';
				text.append(code < 256 ? new String(new byte[] {(byte) code}, CP1251) : String.valueOf((char) (code + 848)));
				i = end - 1;
			}
			q.put(eq < 0 ? pair : pair.substring(0, eq), text.toString());
		}
		return q;
	}

	static void answer(HttpExchange ex, String body) throws IOException {
		byte[] bytes = body.getBytes(CP1251);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=windows-1251");
		ex.sendResponseHeaders(body.equals("error") ? 400 : 200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
