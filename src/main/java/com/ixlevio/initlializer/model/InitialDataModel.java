/*
 * Holds the initial account payload Gson reads from JSON: tags, permissions, a vehicle summary,
 * wallets, disabled features and card configurations, each under its SerializedName key. Only
 * getPrepaidCards does work. It builds prepaidCards from cardConfigList on its first call and
 * keeps the result in that field, which has no SerializedName.
 */
package com.ixlevio.initlializer.model;

import com.ixlevio.accesscontrol.model.DisableFeatures;
import com.ixlevio.accesscontrol.model.PermissionsConfig;
import com.ixlevio.taltazo.model.TaltaZo;
import com.ixlevio.landing.cardfragment.model.CardConfig;
import com.ixlevio.landing.dashboard.model.wallet.Wallet;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import app.taltazo.certificate.PrepaidCard;

public class InitialDataModel {
    @SerializedName("fastags")
    public List<TaltaZo> fasTags;
    @SerializedName("permissions")
    public PermissionsConfig permissionsConfig;
    @SerializedName("vehicles")
    public VehicleSuperModel vehicleSuperModel;
    @SerializedName("wallets")
    public List<Wallet> wallet;
    @SerializedName("disable_features")
    public DisableFeatures disableFeatures;
    @SerializedName("cards")
    public List<CardConfig> cardConfigList;
    public List<PrepaidCard> prepaidCards;

    public DisableFeatures getDisableFeatures() {
        return disableFeatures;
    }

    public List<TaltaZo> getFasTags() {
        return fasTags;
    }

    public PermissionsConfig getPermissionsConfig() {
        return permissionsConfig;
    }

    public List<PrepaidCard> getPrepaidCards() {
        // The list is built only while the field is null. A later change to cardConfigList is not
        // seen unless setPrepaidCards(null) runs first. Any list passed to setPrepaidCards, even
        // an empty one, skips the build.
        if (prepaidCards == null) {
            prepaidCards = new ArrayList<>();
            // cardConfigList must be non-null here or the loop throws a NullPointerException; an
            // empty list yields an empty result.
            for (CardConfig cardConfig : cardConfigList) {
                // card type 1 marks a prepaid card
                if(cardConfig.getCardType()==1 ) {
                    // Each matching config becomes one PrepaidCard, kept in cardConfigList order;
                    // configs of any other type are skipped.
                    PrepaidCard prepaidCard = new PrepaidCard(cardConfig);
                    prepaidCards.add(prepaidCard);
                }
            }
        }
        return prepaidCards;
    }

    public VehicleSuperModel getVehicleSuperModel() {
        return vehicleSuperModel;
    }

    public List<Wallet> getWallet() {
        return wallet;
    }

    public void setDisableFeatures(DisableFeatures disableFeatures) {
        this.disableFeatures = disableFeatures;
    }

    public void setFasTags(List<TaltaZo> fasTags) {
        this.fasTags = fasTags;
    }

    public void setPermissionsConfig(PermissionsConfig permissionsConfig) {
        this.permissionsConfig = permissionsConfig;
    }

    public void setPrepaidCards(List<PrepaidCard> prepaidCards) {
        this.prepaidCards = prepaidCards;
    }

    public void setVehicleSuperModel(VehicleSuperModel vehicleSuperModel) {
        this.vehicleSuperModel = vehicleSuperModel;
    }

    public void setWallet(List<Wallet> wallet) {
        this.wallet = wallet;
    }
}
