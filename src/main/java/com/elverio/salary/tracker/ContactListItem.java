package com.elverio.salary.tracker;

/**
 * One row of the contact list: id, name and email, all as text.
 */
public class ContactListItem {
    String id;
    String name;
    String email;

    public ContactListItem(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
