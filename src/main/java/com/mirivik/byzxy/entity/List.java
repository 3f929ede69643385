/*
 * Plain holder for one table row, built by MirivikService from cursor columns and written by
 * DBDao; only the two flags can change after construction.
 */
package com.mirivik.byzxy.entity;

/** One quote: fetched from the API (typeid, content, author) or the user's own (isSelf 1). */
public class List {
    /**
     * Row id; DBDao leaves it out on insert, so the table assigns it.
     */
    private int id;
    private int typeid;
    private String content;
    private String author;
    /**
     * Integer flag matching the isCollection column: 1 collected, 0 not.
     */
    private int isCollection;
    private int isSelf;

    public List(int id, int typeid, String content, String author, int isCollection, int isSelf) {
        this.id = id;
        this.typeid = typeid;
        this.content = content;
        this.author = author;
        this.isCollection = isCollection;
        this.isSelf = isSelf;
    }

    public int getId() { return id; }
    public int getTypeid() { return typeid; }
    public String getContent() { return content; }
    public String getAuthor() { return author; }
    public int getIsCollection() { return isCollection; }
    public void setIsCollection(int isCollection) { this.isCollection = isCollection; }
    public int getIsSelf() { return isSelf; }
    public void setIsSelf(int isSelf) { this.isSelf = isSelf; }
}
