package app.taltazo.certificate;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.fuel.widget.BaseDebitCard;
import com.ixlevio.landing.cardfragment.model.ActionInProgress;
import com.ixlevio.landing.cardfragment.model.CardConfig;

import app.model.Expirable;
import app.ui.base.Searchable;

/**
 * A prepaid card: one of the account's cards of type 1, kept by PrepaidCardManager under the
 * card's id.
 */
public class PrepaidCard extends Expirable implements BaseDebitCard, Searchable {

  @SerializedName("card")
  private final CardConfig card;

  public PrepaidCard(CardConfig card) {
    this.card = card;
  }

  public CardConfig getCard() {
    return card;
  }

  @Override
  public String getUniqueId() {
    return card.getUniqueId();
  }

  public Long getId() {
    return card.getId();
  }

  public String getCardNumber() {
    return card.getCardNumber();
  }

  public Double getBalance() {
    return card.getBalance();
  }

  public boolean isBlocked() {
    return card.isBlocked();
  }

  public Long getVehicleIdList() {
    return card.getVehicleIdList();
  }

  /** 0 when the card has not been used yet. */
  public long getLastTxnTs() {
    return card.getLastTxnTs() == null ? 0L : card.getLastTxnTs();
  }

  public int getCardType() {
    return card.getCardType();
  }

  @Override
  public boolean isPrepaidCard() {
    return card.isPrepaidCard();
  }

  @Override
  public String getNotifyingNumber() {
    return card.getNotifyingNumber();
  }

  @Override
  public ActionInProgress getActionInProgress() {
    return card.getActionInProgress();
  }

  /** Matches the card number or the balance against the query. */
  @Override
  public boolean doesSearchPresent(String query) {
    String q = query.toLowerCase();
    return (getCardNumber() != null && getCardNumber().toLowerCase().contains(q))
        || (getBalance() != null && String.valueOf(getBalance()).contains(q));
  }
}
