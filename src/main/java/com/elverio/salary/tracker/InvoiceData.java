/*
 * Plain holder for one invoice's number, date, customer name and address, and its billed and due
 * amounts, all public.
 */
package com.elverio.salary.tracker;

import java.math.BigDecimal;
import java.util.Date;

public class InvoiceData {
            public int id;
            public int invoiceNumber;
            public Date invoiceDate;
            public String customerName;
            public String customerAddress;
            public BigDecimal invoiceAmount;
            public BigDecimal amountDue;

}
