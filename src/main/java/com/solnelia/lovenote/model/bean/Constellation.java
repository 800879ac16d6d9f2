/*
 * Holds one zodiac sign's daily fortune as plain fields with getters and setters and no logic, so
 * whatever fills it decides every value, and any field left unset stays null, or 0 for number.
 */
package com.solnelia.lovenote.model.bean;

/**
 * A sign's fortune for today, as ConstellationDialog shows it.
 */
public class Constellation {

    private String name;
    private String date;
    private String health;
    private String money;
    private String color;
    /**
     * Unlike the text fields, number is a primitive int, so an object that never had it set reads
     * back 0 rather than null, and that 0 cannot be told apart from a real value.
     */
    private int number;
    private String summary;

    public Constellation() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

}
