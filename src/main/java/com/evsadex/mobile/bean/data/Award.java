/*
 * Holds one draw result: a draw ticket string, an int win flag and an AwardDetail. Because the
 * class is Serializable, Java serialization of an Award works only if its AwardDetail is
 * serializable too; otherwise writing it throws NotSerializableException.
 */
package com.evsadex.mobile.bean.data;

import java.io.Serializable;

public class Award implements Serializable{

    private String drawTicket;
    /**
     * The win flag is an int, not a boolean, and reads 0 until set.
     */
    private int isWin;
    private AwardDetail award;

    public String getDrawTicket() {
        return drawTicket;
    }

    public void setDrawTicket(String drawTicket) {
        this.drawTicket = drawTicket;
    }

    public int getIsWin() {
        return isWin;
    }

    public void setIsWin(int isWin) {
        this.isWin = isWin;
    }

    public AwardDetail getAward() {
        return award;
    }

    public void setAward(AwardDetail award) {
        this.award = award;
    }
}
