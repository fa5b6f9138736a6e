/*
 * Public mutable fields with no constructor or getters; callers assign each field directly, and
 * any field left unset stays null.
 */
package com.renralia.Model;

public class FavouriteModel {

    public String userId;
    public String favourite;
    public String name;
    public String image;
    public String gender;
    public String email;
    public String mobile;
    public String view_count;
    public String onlineStatus;
    public String userStatus;
}
