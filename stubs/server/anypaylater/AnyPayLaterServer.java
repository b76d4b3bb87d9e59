// Stand-in for the AnyPayLater web service that the app calls: a plain JDK HttpServer answering the
// four requests the app makes, computed from the customers and bills in a data file.
// Run from the project folder: java stubs/server/anypaylater/AnyPayLaterServer.java [port] [data file]
package anypaylater;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnyPayLaterServer {
	public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	final List<String[]> customers = new ArrayList<>(), bills = new ArrayList<>();
	final HttpServer server;

	/** Customers: id, mobile no, password, name, credit limit. Bills: customer id, GroupID, bill date,
	 * due date, Amount, OutStanding, TransactionDesc, PaymentStatus (0 unpaid, 1 paid). */
	public AnyPayLaterServer(int port, Path data) throws IOException {
		for (String line : Files.readAllLines(data)) {
			String[] f = line.split("\\|");
			if (f[0].equals("customer"))
				customers.add(f);
			else if (f[0].equals("bill"))
				bills.add(f);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	String[] customer(String id) {
		for (String[] c : customers)
			if (c[1].equals(id))
				return c;
		return null;
	}

	/** Sum of OutStanding of the customer's unpaid bills due on or before `last` (any date when null). */
	double outstanding(String id, LocalDate last) {
		double sum = 0;
		for (String[] b : bills)
			if (b[1].equals(id) && b[8].equals("0") && (last == null || !LocalDate.parse(b[4], DATE).isAfter(last)))
				sum += Double.parseDouble(b[6]);
		return sum;
	}

	String reply(String path, Map<String, String> q) {
		String id = q.getOrDefault("CustomerID", "");
		String[] c = customer(id);
		switch (path) {
		case "/Service1.asmx/Login":
			for (String[] k : customers)
				if (k[2].equals(q.get("MobileNo")) && k[3].equals(q.get("Password")))
					return "[{\"ReturnCode\":\"1\",\"CustomerID\":" + quote(k[1]) + ",\"CustomerName\":" + quote(k[4]) + "}]";
			return "[{\"ReturnCode\":\"0\"}]";
		case "/Service1.asmx/GetBalance":
			return c == null ? "[{\"ReturnCode\":\"0\"}]"
					: "[{\"ReturnCode\":\"1\",\"AvailableLimit\":" + (Double.parseDouble(c[5]) - outstanding(id, null)) + "}]";
		case "/Service1.asmx/GetAmountNeedToPayThisMonth":
			return c == null ? "[{\"ReturnCode\":\"0\"}]"
					: "[{\"ReturnCode\":\"1\",\"Amount\":" + outstanding(id, YearMonth.now().atEndOfMonth()) + "}]";
		case "/Transaction.asmx/GetTransactionList":
			StringBuilder list = new StringBuilder();
			for (String[] b : bills)
				if (c != null && b[1].equals(id) && b[8].equals(q.get("PaymentStatus")))
					list.append(list.length() == 0 ? "" : ",").append("{\"GroupID\":").append(quote(b[2]))
							.append(",\"strBillDate\":").append(quote(b[3])).append(",\"strDueDate\":").append(quote(b[4]))
							.append(",\"Amount\":").append(b[5]).append(",\"OutStanding\":").append(b[6])
							.append(",\"TransactionDesc\":").append(quote(b[7])).append("}");
			return "{\"RECORDS\":[{\"ReturnCode\":\"" + (c == null ? 0 : 1) + "\"}],\"BILL\":[" + list + "]}";
		default:
			return null;
		}
	}

	void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null)
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		String body = reply(exchange.getRequestURI().getPath(), query);
		byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		AnyPayLaterServer s = new AnyPayLaterServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				Path.of(args.length > 1 ? args[1] : "stubs/server/anypaylater/data.txt"));
		System.out.println("AnyPayLater stand-in on http://127.0.0.1:" + s.port());
	}
}
