/*
 * Builds a monthly income and expense report as a PDF. createPdf writes the centred month title, a
 * four-column table of entries, then total credit, total debit and their difference. As in the
 * salary report, entries reach createTable through the static arrayList field, which createPdf
 * assigns first. The static totals are reset at the start of every call and are shared by all
 * instances.
 */
package com.elverio.salary.tracker;

import android.os.Environment;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.VerticalPositionMark;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class CreatePDFexpense {
    public static final String RESULT = Environment.getExternalStorageDirectory() + "/diamond.pdf";
    public static ArrayList<Dataexpense> arrayList = new ArrayList<>();
    public static int credit = 0, debit = 0,balance=0;

    public void createPdf(String monthName, int no, String desc, ArrayList<Dataexpense> arrayList1, String path)
            throws DocumentException, IOException {
        arrayList = arrayList1;
        // Without this reset, the static totals would add onto the previous report's values.
        credit = 0;debit = 0;balance=0;
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(path));
        document.open();
        document.add(new Paragraph());
        addNewlines(document, 5);
        document.add(createParagraph("" + monthName, Element.ALIGN_CENTER, 30, Font.BOLD));
        addNewlines(document, 3);

        Font courier16 = new Font(Font.FontFamily.COURIER, 16, Font.NORMAL);

        document.add(createTable());
        addNewlines(document, 2);


        // Both sums are plain int additions over all entries; an empty list yields 0 for credit,
        // debit and balance.
        for (int i = 0; i < arrayList1.size(); i++) {
           credit += arrayList1.get(i).credit;
            debit+=arrayList1.get(i).debit;
        }

        // Each total goes on its own line. The empty leading text and the position mark push the
        // label to the right margin.
        Chunk mark3 = new Chunk(new VerticalPositionMark());
        Paragraph p6 = new Paragraph("");
        p6.add(new Chunk(mark3));

        p6.setFont(courier16);
        p6.add("Toatal Credit:" + credit);
        document.add(p6);

        Chunk mark4 = new Chunk(new VerticalPositionMark());
        Paragraph p7 = new Paragraph("");
        p7.add(new Chunk(mark4));
        p7.setFont(courier16);
        p7.add("Total Debit:" +debit);
        document.add(p7);

        // For credit 500 and debit 200 this gives 300; a negative result is printed with its minus
        // sign.
        balance = credit - debit;

        Chunk mark5 = new Chunk(new VerticalPositionMark());
        Paragraph p8 = new Paragraph("");
        p8.add(new Chunk(mark5));
        p8.setFont(courier16);
        p8.add("Total Balance:" +balance);
        document.add(p8);

        addNewlines(document, 2);


        document.close();
    }

    public void addNewlines(Document document, int how) throws DocumentException {
        for (int i = 0; i < how; i++) {
            document.add(Chunk.NEWLINE);
        }
    }

    public Paragraph createParagraph(String content, int align, int size, int style) {
        Paragraph p = new Paragraph();
        p.setAlignment(align);
        Font font = new Font(Font.FontFamily.HELVETICA, size, style, BaseColor.BLUE);
        p.add(new Phrase(content, font));
        return p;
    }

    public PdfPTable createTable() throws DocumentException {
        // Four equal columns run across the full width. Each entry adds four cells in header
        // order: date, credit, debit, description.
        PdfPTable table = new PdfPTable(4);
        table.setWidthPercentage(100f);
        table.setWidths(new int[]{1, 1, 1, 1});

        Font boldFont = new Font(Font.FontFamily.COURIER, 16, Font.NORMAL);
        table.addCell(new Phrase("Date", boldFont));
        table.addCell(new Phrase("Credit", boldFont));
        table.addCell(new Phrase("Debit", boldFont));
        table.addCell(new Phrase("Description", boldFont));

        for (int i = 0; i < arrayList.size(); i++) {

            Font bold = new Font(Font.FontFamily.COURIER, 14, Font.NORMAL);

            table.addCell(new Phrase(arrayList.get(i).date, bold));
            table.addCell(new Phrase(arrayList.get(i).credit+"", bold));
            table.addCell(new Phrase(arrayList.get(i).debit+"", bold));
            table.addCell(new Phrase(arrayList.get(i).desc, bold));


        }
        return table;
    }

    /**
     * This uses the same 12-hour formatting as the salary report: Calendar.HOUR 0 is shown as 12
     * and minutes are unpadded, so 00:07 becomes "12 : 7 AM".
     */
    String getTime(long timeInMillis) {
        String val = "";
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timeInMillis);
        if (cal1.get(Calendar.HOUR) == 0) {
            val = 12 + " : " + cal1.get(Calendar.MINUTE);
        } else {
            val = cal1.get(Calendar.HOUR) + " : " + cal1.get(Calendar.MINUTE);
        }
        if (cal1.get(Calendar.AM_PM) == 0) {
            val += " AM";
        } else {
            val += " PM";
        }
        return val;
    }
}
