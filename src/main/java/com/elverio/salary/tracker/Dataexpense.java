/*
 * Carries one expense row between DatabaseHandler and the screens. Its fields are package-private,
 * so code in the package, such as the tests, reads credit, debit and desc directly; setters exist
 * only for id, date, credit, debit and desc.
 */
package com.elverio.salary.tracker;

/**
 * One expense entry. Either credit or debit holds the amount and the other is 0.
 */
public class Dataexpense {
    int id;
    String date;
    int credit, debit;
    String desc;
    int month;

    public Dataexpense() {
    }

    /**
     * This constructor leaves id at 0.
     */
    public Dataexpense(String date, int credit, int debit, String desc, int month) {
        this.date = date;
        this.credit = credit;
        this.debit = debit;
        this.desc = desc;
        this.month = month;
    }

    public Dataexpense(int id, String date, int credit, int debit, String desc, int month) {
        // this() must be the first statement, so the shared fields are set first and id is
        // assigned after.
        this(date, credit, debit, desc, month);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setDebit(int debit) {
        this.debit = debit;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
