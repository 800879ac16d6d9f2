/*
 * Holds four counters for making a wish: the coin cost per wish, the user's coin balance, the
 * remaining wish count and the VIP wish allowance. Nothing here checks or adjusts them; callers
 * read and overwrite each one through plain getters and setters.
 */
package com.solnelia.lovenote.model.entity;

/**
 * Description :  许愿用户信息
 */
public class ModelWishUserData {
    private int howManyCoinToMakeWish;//用户许愿需要消耗的应援币数量
    private int remainingCoin;//用户当前剩余的应援币数量
    private int remainingOpportunity;//用户当前剩余许愿次数
    private int vipHowManyOpportunity;//VIP用户所拥有的许愿次数

    /**
     * All four parameters are ints in the same order as the fields, so swapping two arguments
     * still compiles. There is no no-argument constructor, so every value must be supplied up
     * front.
     */
    public ModelWishUserData(int howManyCoinToMakeWish, int remainingCoin, int remainingOpportunity, int vipHowManyOpportunity) {
        this.howManyCoinToMakeWish = howManyCoinToMakeWish;
        this.remainingCoin = remainingCoin;
        this.remainingOpportunity = remainingOpportunity;
        this.vipHowManyOpportunity = vipHowManyOpportunity;
    }

    public int getHowManyCoinToMakeWish() {
        return howManyCoinToMakeWish;
    }

    public int getRemainingCoin() {
        return remainingCoin;
    }

    public int getRemainingOpportunity() {
        return remainingOpportunity;
    }

    public int getVipHowManyOpportunity() {
        return vipHowManyOpportunity;
    }

    public void setHowManyCoinToMakeWish(int howManyCoinToMakeWish) {
        this.howManyCoinToMakeWish = howManyCoinToMakeWish;
    }

    public void setRemainingCoin(int remainingCoin) {
        this.remainingCoin = remainingCoin;
    }

    public void setRemainingOpportunity(int remainingOpportunity) {
        this.remainingOpportunity = remainingOpportunity;
    }

    public void setVipHowManyOpportunity(int vipHowManyOpportunity) {
        this.vipHowManyOpportunity = vipHowManyOpportunity;
    }

}
