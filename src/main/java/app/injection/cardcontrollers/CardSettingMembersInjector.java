/*
 * Writes Dagger-supplied dependencies into a CardSettingController's fields: the Context goes into
 * mContext, along with the FragmentManager and the card id. Each static setter stands alone, and
 * the card id is a boxed Long that may be null.
 */
package app.injection.cardcontrollers;

import android.content.Context;

import com.ixlevio.cards.controller.CardSettingController;

import androidx.fragment.app.FragmentManager;

public abstract class CardSettingMembersInjector implements dagger.MembersInjector<CardSettingController> {
  public static void injectContext(CardSettingController instance, Context context) {
    instance.mContext = context;
  }

  public static void injectFragmentManager(CardSettingController instance,
      FragmentManager fragmentManager) {
    instance.fragmentManager = fragmentManager;
  }

  public static void injectCardId(CardSettingController instance, Long cardId) {
    instance.cardId = cardId;
  }
}
