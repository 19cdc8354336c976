/*
 * Drives the expense flow under Robolectric the way a user does. Each test starts from
 * TestSupport.hostWithProfile. expenseForm clicks R.id.ex1 on CheckActivity to open
 * ExpenseActivity, and enter fills the amount and description, picks debit or credit and clicks
 * add. report clicks R.id.dis, reaches ViewExpenseActivity and waits for its progress bar to
 * close. The assertions read the table, the totals, the toasts, the PDF folder and the userexpense
 * rows.
 */
package com.elverio.salary.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ExpenseTest {
    Application app;

    @Before
    public void setUp() {
        app = TestSupport.hostWithProfile();
    }

    /** Opens the expense form from the home screen, as the user does. */
    private ExpenseActivity expenseForm() {
        CheckActivity home = Robolectric.buildActivity(CheckActivity.class).setup().get();
        home.findViewById(R.id.ex1).performClick();
        return TestSupport.next(home, ExpenseActivity.class);
    }

    private static void enter(ExpenseActivity form, String amount, String description, boolean debit) {
        ((EditText) form.findViewById(R.id.e11)).setText(amount);
        ((EditText) form.findViewById(R.id.e111)).setText(description);
        // The type button is clicked before add so the save reads the chosen type; debit=false
        // clicks R.id.credit.
        form.findViewById(debit ? R.id.debit : R.id.credit).performClick();
        form.findViewById(R.id.add).performClick();
    }

    /** Opens the report from the expense form and waits for its first table. */
    private static ViewExpenseActivity report(ExpenseActivity form) {
        form.findViewById(R.id.dis).performClick();
        ViewExpenseActivity report = TestSupport.next(form, ViewExpenseActivity.class);
        waitForTable(report);
        return report;
    }

    private static void waitForTable(ViewExpenseActivity report) {
        // The tests treat mProgressBar no longer showing as the table being filled.
        TestSupport.waitFor(() -> !report.mProgressBar.isShowing());
    }

    private static String text(ViewExpenseActivity report, int id) {
        return ((TextView) report.findViewById(id)).getText().toString();
    }

    @Test
    public void addedExpensesShowInTheReportAndItsPdf() {
        ExpenseActivity form = expenseForm();
        enter(form, "500", "Lunch with the team", true);
        // A saved entry shows R.string.savesuccess and closes the form, so each later entry
        // reopens it through expenseForm().
        assertEquals(app.getString(R.string.savesuccess), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        enter(expenseForm(), "2000", "Bonus", false);

        ViewExpenseActivity report = report(expenseForm());
        TableLayout table = report.findViewById(R.id.tableInvoices);
        String rows = TestSupport.texts(table).toString();
        // The long description is cut to its first 13 characters plus "...", while the five
        // letters of "Bonus" show whole.
        assertTrue(rows, rows.contains("Lunch with th..."));
        assertTrue(rows, rows.contains("Bonus"));
        assertTrue(rows, rows.contains(TestSupport.daysAgo(0)));
        // Totals: credit 2000, debit 500, balance 2000 - 500 = 1500; the padding after each label
        // is part of the expected text.
        assertEquals("Total Credit     : 2000", text(report, R.id.tcredit));
        assertEquals("Total Debit      : 500", text(report, R.id.tdebit));
        assertEquals("Total Balance   : 1500", text(report, R.id.tbal));

        // The PDF is written once the rewarded video has played through.
        report.findViewById(R.id.pdf11).performClick();
        // The test expects exactly one non-empty file in the Diamond folder of external storage.
        File[] pdfs = new File(Environment.getExternalStorageDirectory(), "Diamond").listFiles();
        assertEquals(1, pdfs.length);
        assertTrue(pdfs[0].length() > 0);
    }

    @Test
    public void emptyFieldsAreRefused() {
        ExpenseActivity form = expenseForm();
        // Each case is {amount, description, expected string resource name}: both fields empty,
        // the amount empty, the description empty, and a decimal amount that is refused like a
        // missing one.
        String[][] cases = {{"", "", "allfilesrequried"}, {"", "Lunch", "enterrs"}, {"500", "", "enterdescription"},
                {"12.50", "Lunch", "enterrs"}};
        for (String[] c : cases) {
            enter(form, c[0], c[1], true);
            int id = app.getResources().getIdentifier(c[2], "string", app.getPackageName());
            assertEquals(app.getString(id), ShadowToast.getTextOfLatestToast());
        }
        // All four refusals keep the form open and write nothing to userexpense.
        assertFalse(form.isFinishing());
        assertEquals(0, new DatabaseHandler(app).getAllexpensedata("SELECT * FROM userexpense").size());
    }

    @Test
    public void editIconOpensTheEntryAndSaveUpdatesIt() {
        enter(expenseForm(), "500", "Lunch", true);
        ViewExpenseActivity report = report(expenseForm());
        ImageView edit = findEditIcon(report.findViewById(R.id.tableInvoices));
        // The edit click finishes the report and opens the form filled with the stored row.
        edit.performClick();
        assertTrue(report.isFinishing());

        ExpenseActivity form = TestSupport.next(report, ExpenseActivity.class);
        assertEquals("500", ((EditText) form.findViewById(R.id.e11)).getText().toString());
        assertEquals("Lunch", ((EditText) form.findViewById(R.id.e111)).getText().toString());
        assertTrue(((RadioButton) form.findViewById(R.id.debit)).isChecked());
        // Saving from the edit form updates the same row, leaving one row with 650 in credit and
        // debit reset to 0.
        enter(form, "650", "Dinner", false);
        assertEquals(app.getString(R.string.updatesuccess), ShadowToast.getTextOfLatestToast());

        java.util.List<Dataexpense> rows = new DatabaseHandler(app).getAllexpensedata("SELECT * FROM userexpense");
        assertEquals(1, rows.size());
        assertEquals(650, rows.get(0).credit);
        assertEquals(0, rows.get(0).debit);
        assertEquals("Dinner", rows.get(0).desc);
    }

    /**
     * Walks the views depth-first and returns the first clickable ImageView, or null; with one
     * stored row the test takes it as that row's edit icon.
     */
    private static ImageView findEditIcon(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = findEditIcon(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void oneMonthShowsTheEntriesOfTheLastMonthOnly() {
        DatabaseHandler db = new DatabaseHandler(app);
        // Rows dated 20 and 40 days back are written directly, and spinner position 2 limits the
        // report to the last month, so only the 700 credit counts.
        db.insertexpensedata(new Dataexpense(TestSupport.daysAgo(20), 700, 0, "Salary advance", 1));
        db.insertexpensedata(new Dataexpense(TestSupport.daysAgo(40), 300, 0, "Old refund", 1));
        ViewExpenseActivity report = report(expenseForm());
        ((Spinner) report.findViewById(R.id.spinner)).setSelection(2);
        // Idling the main looper delivers the selection callback that reloads the table, which
        // waitForTable then waits out.
        shadowOf(Looper.getMainLooper()).idle();
        waitForTable(report);
        assertEquals("Total Credit     : 700", text(report, R.id.tcredit));
    }

    @Test
    public void twelveMonthsAfterYesterdayShowsTodaysExpense() {
        enter(expenseForm(), "500", "Lunch", true);
        ViewExpenseActivity report = report(expenseForm());
        Spinner spinner = report.findViewById(R.id.spinner);
        // Today's 500 debit is left out at position 1, giving a total of 0, and included at
        // position 5, along with its Lunch row.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        waitForTable(report);
        assertEquals("Total Debit      : 0", text(report, R.id.tdebit));
        spinner.setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        waitForTable(report);
        assertEquals("Total Debit      : 500", text(report, R.id.tdebit));
        assertTrue(TestSupport.texts(report.findViewById(R.id.tableInvoices)).contains("Lunch"));
    }
}
