/*
 * Builds a monthly salary report as a PDF at a caller-given path with iText. createPdf writes a
 * blue centred month title, two header lines, a five-column table of attendance rows, then the
 * summed salary and summed time. The rows reach createTable through the static arrayList field,
 * which createPdf assigns before it calls createTable. The static salary total is reset and
 * refilled on every call, so these statics are shared by all instances. getTime renders times on a
 * 12-hour clock in the device's default time zone.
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

public class CreatePDF {
    public static final String RESULT = Environment.getExternalStorageDirectory() + "/diamond.pdf";
    public static ArrayList<Data> arrayList = new ArrayList<>();
    public static int salary = 0, temp = 0;

    public void createPdf(String monthName, int monthlySalary, String designation, ArrayList<Data> arrayList1, String path)
            throws DocumentException, IOException {
        arrayList = arrayList1;
        // The reset is needed because the static total would otherwise carry over from the
        // previous report.
        salary = 0;
        Document document = new Document();
        // The writer is bound to the document before open(). FileOutputStream creates or truncates
        // the file at path, and an unwritable path throws an IOException out of this method.
        PdfWriter.getInstance(document, new FileOutputStream(path));
        document.open();
        document.add(new Paragraph());
        addNewlines(document, 5);
        document.add(createParagraph("" + monthName, Element.ALIGN_CENTER, 30, Font.BOLD));
        addNewlines(document, 3);

        Font courier16 = new Font(Font.FontFamily.COURIER, 16, Font.NORMAL);

// we add a chunk with a VerticalPositionMark
        Chunk mark = new Chunk(new VerticalPositionMark());
        // The VerticalPositionMark chunk acts as glue in iText: text before it stays at the left,
        // and text after it is pushed to the right margin of the same line.
        Paragraph p = new Paragraph("Company name:Technoapp solution",courier16);
        p.add(new Chunk(mark));
        p.add("Salary:" +monthlySalary);

        p.setFont(courier16);
        document.add(p);


        Chunk mark2 = new Chunk(new VerticalPositionMark());
        Paragraph p4 = new Paragraph("Company time:9 AM to 6 PM",courier16);
        p4.add(new Chunk(mark2));
        p4.add("Designation:" +designation);

        p4.setFont(courier16);
        document.add(p4);
        addNewlines(document, 2);
        document.add(createTable());
        addNewlines(document, 2);


        // An empty list leaves the total at 0 and the time at 0:0:0, while the table shows only
        // its header row.
        for (int i = 0; i < arrayList1.size(); i++) {
            salary += arrayList1.get(i).salary;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < arrayList1.size(); i++) {
            arrayList.add(arrayList1.get(i).diffe);
        }
        int hrs = 0, min = 0, sec = 0;
        // Each time string must split on ':' into at least three integer fields, or this throws.
        // The fields are summed separately, with no carrying yet.
        for (String data : arrayList) {
            String[] dateParts = data.split(":");
            hrs += Integer.valueOf(dateParts[0]);
            min += Integer.valueOf(dateParts[1]);
            sec += Integer.valueOf(dateParts[2]);

        }
        System.out.println(hrs + ":" + min + ":" + sec);
        // Overflow is carried upward. For "1:40:50" and "2:30:20" the sums are 3:70:70; seconds
        // become 10 with 1 carried to give 71 minutes, then minutes become 11 with 1 carried,
        // giving 4:11:10. Hours are never wrapped, and minutes and seconds print without zero
        // padding.
        if (sec == 60) {
            min++;
            sec = 0;
        } else if (sec > 59) {
            int temp1 = (sec / 60);
            sec = sec % 60;
            min += temp1;
        }
        System.out.println(hrs + ":" + min + ":" + sec);
        // This runs after the seconds carry so that the minute added there is included in this
        // carry.
        if (min == 60) {
            hrs++;
            min = 0;
        } else if (min > 59) {
            int temp1 = (min / 60);
            min = min % 60;
            hrs += temp1;
        }
        System.out.println(hrs + ":" + min + ":" + sec);

        // The empty leading text plus the mark pushes the total to the right edge. setFont is
        // called before add, so the added string takes the Courier 16 font.
        Paragraph p6 = new Paragraph("");
        p6.add(new Chunk(mark2));

        p6.setFont(courier16);
        p6.add("Toatal Salary:" + salary);
        document.add(p6);

        Chunk mark4 = new Chunk(new VerticalPositionMark());
        Paragraph p7 = new Paragraph("");
        p7.add(new Chunk(mark4));
        p7.setFont(courier16);
        p7.add("Total Hours:" + hrs + ":" + min + ":" + sec);
        document.add(p7);
        addNewlines(document, 2);


        // Closing finishes the PDF and releases the output stream; until then the file is
        // incomplete.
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
        // Five equal-width columns span the full page width. Each data row adds exactly five
        // cells, so rows stay aligned with the header.
        PdfPTable table = new PdfPTable(5);
        table.setWidthPercentage(100f);
        table.setWidths(new int[]{1, 1, 1, 1, 1});

        Font boldFont = new Font(Font.FontFamily.COURIER, 16, Font.NORMAL);
        table.addCell(new Phrase("Date", boldFont));
        table.addCell(new Phrase("Check intime", boldFont));
        table.addCell(new Phrase("Check outtime", boldFont));
        table.addCell(new Phrase("Time difference", boldFont));
        table.addCell(new Phrase("Salary", boldFont));


        for (int i = 0; i < arrayList.size(); i++) {
            long checkin = arrayList.get(i).getCheckin();
            String type = "pending";

            // A checkout of 0 marks a shift not yet closed, which is shown as "pending". Checkin
            // and checkout are unboxed here, so each must be non-null.
            if (arrayList.get(i).getCheckout() != 0) {
                type = getTime(arrayList.get(i).getCheckout());
            }

            Font bold = new Font(Font.FontFamily.COURIER, 14, Font.NORMAL);

            String intimeget = getTime(checkin);
            table.addCell(new Phrase(arrayList.get(i).date, bold));
            table.addCell(new Phrase(intimeget, bold));
            table.addCell(new Phrase(type, bold));
            table.addCell(new Phrase(arrayList.get(i).diffe, bold));
            table.addCell(new Phrase("" + arrayList.get(i).salary, bold));


        }
        return table;
    }

    /**
     * Calendar.HOUR runs from 0 to 11, and 0 is shown as 12. For 13:05 this returns "1 : 5 PM",
     * with the minute unpadded.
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
