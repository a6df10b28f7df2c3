package com.norvevik.iam.core.application.tracker;

/**
 * Stand-in for the sign-in library's exception: no tenant is signed in.
 */
public class NotAuthenticatedException extends Exception {

    public NotAuthenticatedException() {
        super("no tenant is signed in");
    }
}
