/*
 * A read-only holder: private fields exposed by getters, with no setter or constructor that sets
 * them.
 */
package com.galvivo.request.net.data;

/**
 * One ranking of the ranking tab: its id, its title and its place among the tabs.
 */
public class ConfigRanking {
    private int id;
    private String name;
    private int sortOrder;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
