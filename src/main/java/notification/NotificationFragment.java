package notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenrevik.base.BaseActivity;

import app.databinding.SwitchesBinding;
import app.notification.NotificationTopics;
import user.UserAccount;

/**
 * The notification settings of the settings detail screen: one switch per push topic the user can
 * choose (lottery, puzzle, prize, special prize, notice). A change is stored on the user and the
 * topic subscriptions follow it at once. The flash topic has no switch; its stored value is kept.
 */
public class NotificationFragment extends Fragment {

    private SwitchesBinding binding;
    private UserAccount user;

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SwitchesBinding.inflate(inflater, container, false);
        user = ((BaseActivity) requireActivity()).getAppInstance().getUserAccount();

        binding.switchOne.setChecked(user.getNotificationLottery());
        binding.switchTwo.setChecked(user.getNotificationPuzzle());
        binding.switchThree.setChecked(user.getNotificationPrize());
        binding.switchFour.setChecked(user.getNotificationSpecialPrize());
        binding.switchFive.setChecked(user.getNotificationNotice());

        CompoundButton.OnCheckedChangeListener listener = this::onSwitchChanged;
        binding.switchOne.setOnCheckedChangeListener(listener);
        binding.switchTwo.setOnCheckedChangeListener(listener);
        binding.switchThree.setOnCheckedChangeListener(listener);
        binding.switchFour.setOnCheckedChangeListener(listener);
        binding.switchFive.setOnCheckedChangeListener(listener);
        return binding.getRoot();
    }

    private void onSwitchChanged(CompoundButton button, boolean checked) {
        BaseActivity activity = (BaseActivity) requireActivity();
        activity.playTapSound();
        user.setNotification(
                binding.switchOne.isChecked(),
                binding.switchTwo.isChecked(),
                binding.switchThree.isChecked(),
                user.getNotificationFlash(),
                binding.switchFour.isChecked(),
                binding.switchFive.isChecked());
        NotificationTopics.TopicSubscriber.subscribeTopics(user, activity.getApplication());
    }
}
