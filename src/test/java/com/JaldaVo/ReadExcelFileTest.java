/*
 * Tests the spreadsheet-driven browser runner from the outside. The workbook helper builds each
 * sheet in memory and save writes it to WORKBOOK, then a runner (ReadExcelFile.ReadXLSX or
 * Draft.ReadXLSX) executes it, and results reads each row's outcome back. Tests share WORKBOOK,
 * VARIABLES and the runner's browser: delaysFractionsOfASecond opens a page in one run and quits
 * in a later one, so the tests expect the browser to stay open between runner calls until a QUIT
 * row runs.
 */
package com.JaldaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Main.Draft;
import com.Utils.Constants;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

/**
 * Each test writes inputdata/Automation Testcases.xlsx in the working directory (target/testrun),
 * runs it through the program's own reader and reads back the result and log cells.
 */
public class ReadExcelFileTest {

	static final File WORKBOOK = new File("inputdata/Automation Testcases.xlsx");
	static final File VARIABLES = new File("inputdata/Variables.properties");
	/**
	 * A data URL whose title is "Page"; each leading sheet opens it, and several rows check for
	 * that title.
	 */
	static final String PAGE = "data:text/html,<title>Page</title>";
	/**
	 * Start of the text a failed verification writes, before the check's own message.
	 */
	static final String VERIFY = "FAILED com.google.common.base.VerifyException: ";

	static String[] r(String... cells) {
		return cells;
	}

	/**
	 * Three leading sheets, then one test sheet per name. Rows are {action, target, value, step}
	 * from row 10; a missing step is "step".
	 */
	static XSSFWorkbook workbook(String[] names, String[][]... sheets) {
		// Sheets 0 to 2 are named Sheet0 to Sheet2 and hold one OPEN PAGE row, so a test can tell
		// whether the runner touched sheets before the test sheets.
		XSSFWorkbook workbook = new XSSFWorkbook();
		for (int s = 0; s < sheets.length + 3; s++) {
			workbook.createSheet(s < 3 ? "Sheet" + s : names[s - 3]);
			String[][] rows = s < 3 ? new String[][] { r("OPEN", PAGE) } : sheets[s - 3];
			for (int i = 0; i < rows.length; i++) {
				Row row = workbook.getSheetAt(s).createRow(10 + i);
				// A null row has only a note in its first cell, before the step and action columns.
				if (rows[i] == null) {
					row.createCell(0).setCellValue("note");
					continue;
				}
				// For example, r("OPEN", PAGE) becomes step "step" in column 7, "OPEN" in 8, PAGE
				// in 9 and "" in 10; a fourth entry, even "", replaces the step.
				row.createCell(Constants.CONST_STEPS_INDEX).setCellValue(rows[i].length > 3 ? rows[i][3] : "step");
				for (int c = 0; c < 3; c++)
					row.createCell(Constants.CONST_ACTION_INDEX + c).setCellValue(c < rows[i].length ? rows[i][c] : "");
			}
		}
		return workbook;
	}

	static void save(XSSFWorkbook workbook) throws IOException {
		WORKBOOK.getParentFile().mkdirs();
		FileOutputStream output = new FileOutputStream(WORKBOOK);
		workbook.write(output);
		output.close();
	}

	/**
	 * The "result log" of each row of the sheet from row 10, "" where nothing was written.
	 */
	static List<String> results(String sheetName) throws IOException {
		// Joins the result and log cells with a space and trims, so "FAILED" with log "Action not
		// found" reads "FAILED Action not found", and a pass with an empty log reads "PASSED".
		XSSFWorkbook workbook = new XSSFWorkbook(new FileInputStream(WORKBOOK));
		List<String> lsResults = new ArrayList<String>();
		for (Row row : workbook.getSheet(sheetName)) {
			Cell result = row.getCell(Constants.CONST_RESULT_INDEX);
			// Only rows from 10 on count, matching where workbook starts writing rows.
			if (row.getRowNum() >= 10)
				lsResults.add(result == null ? "" : (result + " " + row.getCell(Constants.CONST_RESULT_INDEX + 1)).trim());
		}
		return lsResults;
	}

	/**
	 * Builds one test sheet named T, runs the whole workbook and returns T's results.
	 */
	static List<String> run(String[]... rows) throws IOException {
		save(workbook(new String[] { "T" }, rows));
		ReadExcelFile.ReadXLSX();
		return results("T");
	}

	@Test
	public void runsTheMarkedRangeOfEveryVisibleTestSheetAndReopensAfterQuit() throws IOException {
		XSSFWorkbook workbook = workbook(new String[] { "T1", "Hidden", "T2" },
				new String[][] { r("VERIFYTITLE", "", "not run"), r("STARTTESTING"), r(""),
						r("OPEN", "data:text/html,<title>One</title>"), r("QUIT"),
						r("OPEN", "data:text/html,<title>Two</title>"), r("ENDTESTING"), r("QUIT") },
				new String[][] { r("QUIT") },
				new String[][] { r("VERIFYTITLE", "", "Two"), null, r("QUIT") });
		// Sheet index 4 is "Hidden", the second test sheet, since three leading sheets come first.
		workbook.setSheetHidden(4, true);
		save(workbook);
		ReadExcelFile.ReadXLSX();
		// Rows outside STARTTESTING to ENDTESTING get no result, nor does the empty action. OPEN
		// Two passing after QUIT shows the browser is started again, and it stays open with title
		// Two when T2 runs.
		assertEquals(Arrays.asList("", "PASSED", "", "PASSED", "PASSED", "PASSED", "", ""), results("T1"));
		assertEquals(Arrays.asList(""), results("Hidden"));
		// T2 has no markers, so each of its rows with an action is run.
		assertEquals(Arrays.asList("PASSED", "", "PASSED"), results("T2"));
		// The three leading sheets are never run.
		assertEquals(Arrays.asList(""), results("Sheet0"));
	}

	@Test
	public void draftRunsEveryRowWithAStepAndAction() throws IOException {
		save(workbook(new String[] { "T" }, new String[][] { r("VERIFYTITLE", "", "Page", ""), r("OPEN", PAGE),
				r("ENDTESTING"), null, r("VERIFYTITLE", "", "Page"), r("QUIT") }));
		Draft.ReadXLSX();
		// Draft skips the row with an empty step and does not stop at ENDTESTING, which it marks
		// as passed.
		assertEquals(Arrays.asList("", "PASSED", "PASSED", "", "PASSED", "PASSED"), results("T"));
	}

	@Test
	public void findsMarkersSheetNamesAndCells() throws IOException {
		save(workbook(new String[] { "T1", "T2" }, new String[][] { null, r("STARTTESTING"), r("ENDTESTING") },
				new String[][] { r("starttesting") }));
		// Sheet index 3 is T1; the markers are found at rows 11 and 12.
		assertEquals(Integer.valueOf(11), ReadExcelFile.isStartTestingExist(3));
		assertEquals(Integer.valueOf(12), ReadExcelFile.isEndTestingExist(3));
		// The lowercase marker on T2 is still found, so the match ignores case; a sheet without
		// ENDTESTING gives null.
		assertEquals(Integer.valueOf(10), ReadExcelFile.isStartTestingExist(4));
		assertEquals(null, ReadExcelFile.isEndTestingExist(4));
		// The first test sheet's marker, not the later one on T2.
		assertEquals(Integer.valueOf(11), Draft.checkStartTestExist());
		assertTrue(Draft.isEndTestingExisted());
		// Sheet names come in workbook order and include the leading sheets.
		assertEquals(Arrays.asList("Sheet0", "Sheet1", "Sheet2", "T1", "T2"), ReadExcelFile.GetSheetsName());
		assertEquals("ENDTESTING", ReadExcelFile.getCellValue(3, 12, Constants.CONST_ACTION_INDEX));
	}

	@Test
	public void navigatesAndQuitDeletesTheVariables() throws IOException {
		// An existing variables file lets the last assertion show that QUIT removed it.
		VARIABLES.getParentFile().mkdirs();
		VARIABLES.createNewFile();
		// The link opens about:blank in a new window, but the driver stays on the Links window,
		// which CLOSE then closes.
		List<String> lsResults = run(r("OPEN", "data:text/html,<title>Links</title><a id='l' href='about:blank' target='_blank'>new</a>"),
				r("OPEN", PAGE), r("BACK"), r("VERIFYTITLE", "", "Links"), r("CLICK", "id=l"), r("CLOSE"),
				r("VERIFYTITLE", "", "Links"), r("QUIT"));
		assertEquals(Arrays.asList("PASSED", "PASSED", "PASSED", "PASSED", "PASSED", "PASSED"), lsResults.subList(0, 6));
		// CLOSE closed the window that the driver was on.
		assertTrue(lsResults.get(6), lsResults.get(6).startsWith("FAILED org.openqa.selenium.NoSuchWindowException"));
		// QUIT still passes after the current window is gone.
		assertEquals("PASSED", lsResults.get(7));
		assertFalse(VARIABLES.exists());
	}

	@Test
	public void actsOnElements() throws IOException {
		// Each element reports its effect through the title or its own text, so VERIFY rows can
		// observe the action.
		String page = "data:text/html,<input id='t' value='old' onkeyup='document.title=this.value'>"
				+ "<button id='b' onclick='this.textContent=\"clicked\"'>b</button>"
				+ "<button id='h' hidden onclick='document.title=\"js\"'>h</button>"
				+ "<form onsubmit='document.title=\"submitted\";return false'><input name='s'></form>";
		// CLEAR runs before TYPE so the title becomes exactly "new"; the hidden button checks that
		// CLICKJS reaches an element that isn't displayed; SUBMIT on the named input fires its
		// form's onsubmit, which returns false so the page stays.
		assertEquals(Arrays.asList("PASSED", "PASSED", "PASSED", "PASSED", "PASSED", "PASSED", "PASSED", "PASSED",
				"PASSED", "PASSED", "PASSED"),
				run(r("OPEN", page), r("CLEAR", "id=t"), r("TYPE", "id=t", "new"), r("VERIFYTITLE", "", "new"),
						r("CLICK", "css=#b"), r("VERIFYTEXTPRESENT", "xpath=//button[@id='b']", "clicked"),
						r("CLICKJS", "id=h"), r("VERIFYTITLE", "", "js"), r("SUBMIT", "name=s"),
						r("VERIFYTITLE", "", "submitted"), r("QUIT")));
	}

	@Test
	public void selectsAndVerifiesDropdowns() throws IOException {
		String page = "data:text/html,<select id='s'><option value='r'>Red</option><option value='g'>Green</option>"
				+ "<option value='b'>Blue</option></select>";
		// SELECTBYINDEX counts from zero, so 1 picks Green. VERIFYLISTVALUE splits its value on
		// ",@", so "Red,@Green,@Blue" is the list [Red, Green, Blue]. A failed check does not stop
		// the rows after it.
		assertEquals(Arrays.asList("PASSED", "PASSED", "PASSED", "PASSED", "PASSED", "PASSED", "PASSED",
				VERIFY + "Expected [Blue] but found [Red]", "PASSED",
				VERIFY + "Expected [[Red, Blue]] but found [[Red, Green, Blue]]", "PASSED"),
				run(r("OPEN", page), r("SELECTBYINDEX", "id=s", "1"), r("VERIFYDROPDOWNSELECTEDTEXT", "id=s", "Green"),
						r("SELECTBYTEXT", "id=s", "Blue"), r("VERIFYDROPDOWNSELECTEDTEXT", "id=s", "Blue"),
						r("SELECTBYVAL", "id=s", "r"), r("VERIFYDROPDOWNSELECTEDTEXT", "id=s", "Red"),
						r("VERIFYDROPDOWNSELECTEDTEXT", "id=s", "Blue"), r("VERIFYLISTVALUE", "id=s", "Red,@Green,@Blue"),
						r("VERIFYLISTVALUE", "id=s", "Red,@Blue"), r("QUIT")));
	}

	@Test
	public void checksPageTitleUrlTextAndAlert() throws IOException {
		String page = "data:text/html,<title>Check</title><p>Hello<b>World</b></p><button onclick='alert(1)'>a</button>";
		// VERIFYTEXTPRESENT compares the element's whole text, "HelloWorld", while
		// VERIFYTEXTCONTAIN passes on a part of it. The second alert check still finds text 1, so
		// the alert is still open after the first check.
		assertEquals(Arrays.asList("PASSED", "PASSED", VERIFY + "Expected [Other] but found [Check]",
				"PASSED", VERIFY + "Expected [about:blank] but found [" + page + "]",
				"PASSED", "PASSED", VERIFY + "Expected [Moon] but found [HelloWorld]",
				"PASSED", "PASSED", VERIFY + "Expected [2] but found [1]", "PASSED"),
				run(r("OPEN", page), r("VERIFYTITLE", "", "Check"), r("VERIFYTITLE", "", "Other"), r("VERIFYURL", "", page),
						r("VERIFYURL", "", "about:blank"), r("VERIFYTEXTPRESENT", "tag=p", "HelloWorld"),
						r("VERIFYTEXTCONTAIN", "tag=p", "World"), r("VERIFYTEXTCONTAIN", "tag=p", "Moon"),
						r("CLICK", "tag=button"), r("VERIFYDEFAULTALERT", "", "1"), r("VERIFYDEFAULTALERT", "", "2"), r("QUIT")));
	}

	@Test
	public void checksElementStates() throws IOException {
		String page = "data:text/html,<input id='e'><input id='d' disabled><p id='n' hidden>n</p>"
				+ "<input type='checkbox' id='c' checked><input type='checkbox' id='u'>";
		// The first six checks pass and the last six fail, each with the message the program
		// writes for the opposite state.
		assertEquals(Arrays.asList("PASSED", "PASSED", "PASSED", "PASSED", "PASSED", "PASSED", "PASSED",
				VERIFY + "The item is disable", VERIFY + "The item is enable", VERIFY + "The item is not displayed",
				VERIFY + "The item is being displayed", VERIFY + "The item is not selected",
				VERIFY + "The item is being selected", "PASSED"),
				run(r("OPEN", page), r("ISENABLE", "id=e"), r("ISDISABLE", "id=d"), r("ISDISPLAYED", "id=e"),
						r("ISNOTDISPLAYED", "id=n"), r("ISSELECTED", "id=c"), r("ISNOTSELECTED", "id=u"),
						r("ISENABLE", "id=d"), r("ISDISABLE", "id=e"), r("ISDISPLAYED", "id=n"), r("ISNOTDISPLAYED", "id=e"),
						r("ISSELECTED", "id=u"), r("ISNOTSELECTED", "id=c"), r("QUIT")));
	}

	@Test
	public void storesTextAndValuesKeepingEarlierKeys() throws IOException {
		// Starting without the file makes the size check prove that only the two stored keys are
		// there.
		VARIABLES.delete();
		assertEquals(Arrays.asList("PASSED", "PASSED", "PASSED"),
				run(r("OPEN", "data:text/html,<p id='p'>Hello</p><input id='i' value='typed'>"),
						r("STORETEXT", "id=p", "{Var1}"), r("STOREVAL", "id=i", "{Var2}")));
		Properties properties = new Properties();
		properties.load(new FileInputStream(VARIABLES));
		assertEquals("Hello", properties.getProperty("Var1"));
		assertEquals("typed", properties.getProperty("Var2"));
		// Var1 survived the later STOREVAL write, and the braces around the names are not part of
		// the keys.
		assertEquals(2, properties.size());
		// This run has no QUIT row, so the file survives to be read above; this call closes the
		// browser and removes it.
		run(r("QUIT"));
	}

	@Test
	public void clearsCookies() throws IOException {
		// Port 0 lets the system pick a free loopback port.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Shows the cookies it was sent; "?set" also sets a=1 and b=2.
		server.createContext("/", exchange -> {
			if ("set".equals(exchange.getRequestURI().getQuery())) {
				exchange.getResponseHeaders().add("Set-Cookie", "a=1");
				exchange.getResponseHeaders().add("Set-Cookie", "b=2");
			}
			String cookies = exchange.getRequestHeaders().getFirst("Cookie");
			byte[] body = ("<p id='c'>cookies:[" + (cookies == null ? "" : cookies) + "]</p>").getBytes();
			// The body length is sent up front so the response ends where the bytes end.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Uses the bound address so the browser reaches this server whatever port was chosen.
		String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
		try {
			assertEquals(Arrays.asList("PASSED", "PASSED", "PASSED", "PASSED", "PASSED", "PASSED", "PASSED", "PASSED"),
					run(r("OPEN", url + "?set"), r("CLEARCOOKIESNAME", "", "a"), r("OPEN", url),
							r("VERIFYTEXTPRESENT", "id=c", "cookies:[b=2]"), r("CLEARCOOKIES"), r("REFRESH"),
							r("VERIFYTEXTPRESENT", "id=c", "cookies:[]"), r("QUIT")));
		} finally {
			// Stops the server even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void delaysFractionsOfASecond() throws IOException {
		// Opening the browser in an earlier run keeps its start-up out of the timed part.
		run(r("OPEN", PAGE));
		long start = System.currentTimeMillis();
		assertEquals(Arrays.asList("PASSED", "PASSED"), run(r("DELAY", "", "0.5"), r("DELAY", "", "1.5")));
		long elapsed = System.currentTimeMillis() - start;
		// The delays add up to 0.5 + 1.5 = 2.0 seconds, so at least 2000 ms must pass; reading and
		// writing the workbook also takes time, so only a lower bound is checked.
		assertTrue("waited " + elapsed + " ms", elapsed >= 2000);
		run(r("QUIT"));
	}

	@Test
	public void pastesTheFileIntoTheFocusedField() throws IOException {
		// The autofocused input receives the pasted path, and its Enter handler copies the value
		// into the title, so VERIFYTITLE shows the path arrived whole, space included.
		assertEquals(Arrays.asList("PASSED", "PASSED", "PASSED", "PASSED"),
				run(r("OPEN", "data:text/html,<input autofocus onkeydown='if(event.key==\"Enter\")document.title=this.value'>"),
						r("SELECTFILE", "", "/tmp/some file.txt"), r("VERIFYTITLE", "", "/tmp/some file.txt"), r("QUIT")));
	}

	@Test
	public void reportsMistakesAndGoesOn() throws IOException {
		List<String> lsResults = run(r("OPEN", PAGE), r("NOSUCHACTION"), r("CLICK", "id=missing"), r("DELAY", "", "soon"),
				r("verifytitle", "", "Page"), r("QUIT"));
		// Each failing row gets its own message and the run goes on to the next row.
		assertEquals("FAILED Action not found", lsResults.get(1));
		assertTrue(lsResults.get(2), lsResults.get(2).startsWith("FAILED org.openqa.selenium.NoSuchElementException"));
		// The DELAY value must parse as a number; the exception text becomes the log.
		assertEquals("FAILED java.lang.NumberFormatException: For input string: \"soon\"", lsResults.get(3));
		// Lowercase "verifytitle" still passes, so action names are matched without regard to
		// case.
		assertEquals(Arrays.asList("PASSED", "PASSED"), lsResults.subList(4, 6));
	}
}
