/*
 * Keeps the shared RatingState in step with the rating bar and updates the face image, the tip
 * text and the selected state of the rate button. RateUsClickListener branches on this same value
 * when it is given the same RatingState.
 */
package app.ratingdialog;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.lhonor.ctslydbz.R;

import common.RatingState;
import logging.LogUtil;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingState ratingState;

    public final Dialog dialog;

    public final TextView ratingTips;

    public final ImageView ratingImage;

    public RatingChangeListener(RatingState ratingState, ImageView ratingImage, TextView ratingTips, Dialog dialog) {
        this.ratingState = ratingState;
        this.dialog = dialog;
        this.ratingTips = ratingTips;
        this.ratingImage = ratingImage;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Logged for every change, whether it comes from the user or from code.
        LogUtil.e("--- rating change " + rating);
        // The cast truncates toward zero, so 3.5 becomes 3 and 0.5 becomes 0.
        ratingState.value = (int) rating;
        switch (ratingState.value){
            case 1:
                ratingImage.setImageResource(R.mipmap.f1);
                ratingTips.setText(R.string.rating_1_tips);
                break;
            case 2:
                ratingImage.setImageResource(R.mipmap.f2);
                ratingTips.setText(R.string.rating_2_tips);
                break;
            case 3:
                ratingImage.setImageResource(R.mipmap.f3);
                ratingTips.setText(R.string.rating_3_tips);
                break;
            case 4:
                ratingImage.setImageResource(R.mipmap.f4);
                ratingTips.setText(R.string.rating_4_tips);
                break;
            case 5:
                ratingImage.setImageResource(R.mipmap.f5);
                ratingTips.setText(R.string.rating_5_tips);
                break;
            // A value of 0, or any value outside 1 to 5, shows the f0 image and the give_stars
            // prompt.
            default:
                ratingImage.setImageResource(R.mipmap.f0);
                ratingTips.setText(R.string.give_stars);
        }
        // Looked up on every change through the dialog.
        TextView rateButton = dialog.findViewById(R.id.rating);
        // Uses the raw float, not the truncated value. A rating of 0.5 selects the button even
        // though the stored value is 0, and a click then only shows the give-stars toast.
        rateButton.setSelected(rating > 0);
    }
}
