package com.ixlevio.fuel.widget;

import com.ixlevio.landing.cardfragment.model.ActionInProgress;

/**
 * What a card's settings tab shows of a debit card: whether it is blocked, the number its
 * notifications go to, an action the server is still carrying out, and whether it is prepaid.
 */
public interface BaseDebitCard {

  ActionInProgress getActionInProgress();

  boolean isBlocked();

  String getNotifyingNumber();

  boolean isPrepaidCard();
}
