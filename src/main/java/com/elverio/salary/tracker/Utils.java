package com.elverio.salary.tracker;

/**
 * Values shared between screens: the expense row being edited, and the text of the next
 * check-out reminder.
 */
public class Utils {
    public static boolean expensedata;
    public static int expenseid;
    public static int credit, debit;
    public static String des;
    public static String notify;
}
