package com.norvevik.iam.core.application.user;

/**
 * Stand-in for the sign-in library's user id: a value holding the user's id.
 */
public class UserId {

    private final String id;

    public UserId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
