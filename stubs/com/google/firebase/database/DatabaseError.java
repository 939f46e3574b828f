package com.google.firebase.database;

/**
 * Stand-in for a Realtime Database error (see FirebaseDatabase).
 */
public class DatabaseError {
}
