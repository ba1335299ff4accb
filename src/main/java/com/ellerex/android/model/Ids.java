/*
 * Groups string identifiers for home search, contacts, the me tab, friend profile, chat and pay
 * confirmation, each defaulting to the empty string so that none is null.
 */
package com.ellerex.android.model;

public class Ids {

    /**
     * Every field starts empty, so readers must treat an empty value as unset.
     */
    public String homeSearch = "";

    public String homeSearchResult = "";

    public String addressBookNick = "";

    public String addressBookFriendCount = "";

    public String tabMe = "";

    public String meNick = "";

    public String meAccount = "";

    public String friendAccount = "";

    public String friendSetRemark = "";

    public String friendSendMessage = "";

    public String chatAvatar = "";

    public String chatMore = "";

    public String chatPlus = "";

    public String chatInfoAvatar = "";

    public String payConfirmPay = "";

    public String homeNewMessageFlag = "";

    public String chatTargetName = "";

    public String chatMessageBody = "";

    public String chatInput = "";

    public String chatSend = "";

}
