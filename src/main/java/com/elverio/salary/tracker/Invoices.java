/*
 * Builds a fixed array of twenty sample invoices that share one customer's details, whose ids
 * start at 1 and whose amounts grow with position, each dated at the time of the call.
 */
package com.elverio.salary.tracker;

import java.math.BigDecimal;
import java.util.Date;

public class Invoices {
    private static final int INVOICE_COUNT = 20;
    public InvoiceData[] getInvoices() {
        InvoiceData[] invoices = new InvoiceData[INVOICE_COUNT];
        for (int index = 0; index < INVOICE_COUNT; index++) {
            InvoiceData data = new InvoiceData();
            data.id = index+1;
            data.invoiceNumber = data.id;
            // Index 0 gives 0 due of 120 billed, and index 19 gives 380 due of 2400.
            data.amountDue = BigDecimal.valueOf(20.0 * index);
            data.invoiceAmount = BigDecimal.valueOf(120.0 * (index+1));
            data.invoiceDate = new Date();
            data.customerName = "Jane Sample";
            data.customerAddress = "100, Example Street, Sampletown";
            invoices[index] = data;
        }
        return invoices;
    }
}
