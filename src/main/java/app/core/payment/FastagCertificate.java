/*
 * Builds a TaltaZo's detail page from the id passed in newInstance's arguments. onViewCreated
 * hands the view to a TransactionController for the same id and fills the labels from the record
 * that TaltaZoDataManager holds. onDestroyView releases that controller, so the two calls pair up
 * for each view. onResume looks the record up again and, when it is blocked, posts the
 * block-status event for the host.
 */
package app.core.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixlevio.R;
import com.ixlevio.fuel.TransactionController;
import com.ixlevio.common.manager.data.TaltaZoDataManager;
import com.ixlevio.taltazo.model.TaltaZo;

import app.exception.ValidationException;

import org.greenrobot.eventbus.EventBus;

/**
 * A TaltaZo's detail page in DetailPageActivity: its serial number, vehicle, status and last toll
 * transaction, read from TaltaZoDataManager by the taltazo_detail id. A blocked TaltaZo has the
 * host show its blocked icon.
 */
public class FastagCertificate extends Fragment {
  private static final String TALTAZO_ID = "taltazo_id";
  /**
   * This is created for each view in onViewCreated and released in onDestroyView, so it is set
   * only once a view exists.
   */
  private TransactionController transactionController;

  public static FastagCertificate newInstance(String taltazoId) {
    FastagCertificate fragment = new FastagCertificate();
    Bundle args = new Bundle();
    args.putString(TALTAZO_ID, taltazoId);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_fastag_certificate, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The tag's toll transactions and its installation certificate.
    transactionController = new TransactionController(requireArguments().getString(TALTAZO_ID));
    transactionController.onViewCreated(view);
    // The record is read from the shared store, not from the arguments, so the page shows whatever
    // that store holds when the view is created.
    TaltaZo taltaZo = TaltaZoDataManager.getInstance().getItemFromId(requireArguments().getString(TALTAZO_ID));
    // An unknown id sets only the not-found status; the serial, vehicle and last-transaction
    // labels keep their layout text.
    if (taltaZo == null) {
      ((TextView) view.findViewById(R.id.taltazo_status)).setText(R.string.taltazo_detail_not_found);
      return;
    }
    ((TextView) view.findViewById(R.id.taltazo_serial)).setText(taltaZo.getSerialNumber());
    ((TextView) view.findViewById(R.id.taltazo_vehicle)).setText(taltaZo.getVehicleNumber());
    // Either block flag counts as blocked. The flag only picks the fallback status text, used when
    // the record has no status message of its own.
    boolean blocked = taltaZo.isUserBlocked() || taltaZo.isAdminBlocked();
    ((TextView) view.findViewById(R.id.taltazo_status)).setText(taltaZo.getStatusMessage() != null
        ? taltaZo.getStatusMessage() : getString(blocked ? R.string.taltazo_blocked_state : R.string.taltazo_active_state));
    // Without a last amount, the label stays as laid out. A missing toll name prints as an empty
    // string in the formatted text.
    if (taltaZo.getLastTxnAmount() != null) {
      ((TextView) view.findViewById(R.id.taltazo_last_txn)).setText(getString(R.string.taltazo_detail_last_txn,
          taltaZo.getLastTxnAmount(), taltaZo.getLastTxnTollName() == null ? "" : taltaZo.getLastTxnTollName()));
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    transactionController.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The host listens from onStart, so this is sent once it does.
    TaltaZo taltaZo = TaltaZoDataManager.getInstance().getItemFromId(requireArguments().getString(TALTAZO_ID));
    // This is posted on every resume while the tag is blocked, including returns from other
    // screens, so the host may receive it more than once.
    if (taltaZo != null && (taltaZo.isUserBlocked() || taltaZo.isAdminBlocked())) {
      EventBus.getDefault().post(new ValidationException("show_block_status"));
    }
  }
}
