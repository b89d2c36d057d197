package com.syvolin.xyregex.Bean;

/**
 * A saved regex: its name, the regex itself, a type and the time it was saved. The id is null
 * until the record is stored.
 */
public class TagBean {

    private Long id;
    private String name;
    private String regex;
    private int type;
    private String time;

    public TagBean(Long id, String name, String regex, int type, String time) {
        this.id = id;
        this.name = name;
        this.regex = regex;
        this.type = type;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRegex() {
        return regex;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }
}
