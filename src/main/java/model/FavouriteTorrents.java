/*
 * Holds the search words of one starred history entry for the favourites list.
 */
package model;

public class FavouriteTorrents {

    private String name;

    public FavouriteTorrents(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
