package anypaylater;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;

public class AnyPayLaterServerTest {
	@Test
	public void answersAreComputedFromTheBills() throws Exception {
		LocalDate today = LocalDate.now();
		Path file = Files.createTempFile("anypaylater", ".txt");
		Files.writeString(file, "customer|7|011|pw|TAN|1000\n"
				+ "bill|7|A|01/01/2026|" + today.format(AnyPayLaterServer.DATE) + "|60|50|X|0\n"
				+ "bill|7|B|01/01/2026|" + today.withDayOfMonth(1).minusDays(1).format(AnyPayLaterServer.DATE) + "|30|25|X|0\n"
				+ "bill|7|C|01/01/2026|" + today.withDayOfMonth(1).plusMonths(1).format(AnyPayLaterServer.DATE) + "|40|40|X|0\n"
				+ "bill|7|D|01/01/2026|" + today.format(AnyPayLaterServer.DATE) + "|90|90|X|1\n");
		AnyPayLaterServer server = new AnyPayLaterServer(0, file);
		try {
			assertEquals("[{\"ReturnCode\":\"0\"}]", server.reply("/Service1.asmx/GetBalance", Map.of("CustomerID", "8")));
			assertEquals("{\"RECORDS\":[{\"ReturnCode\":\"0\"}],\"BILL\":[]}",
					server.reply("/Transaction.asmx/GetTransactionList", Map.of("CustomerID", "8", "PaymentStatus", "0")));
			assertEquals("[{\"ReturnCode\":\"1\",\"AvailableLimit\":885.0}]", server.reply("/Service1.asmx/GetBalance", Map.of("CustomerID", "7")));
			assertEquals("[{\"ReturnCode\":\"1\",\"Amount\":75.0}]",
					server.reply("/Service1.asmx/GetAmountNeedToPayThisMonth", Map.of("CustomerID", "7")));
		} finally {
			server.stop();
		}
	}
}
