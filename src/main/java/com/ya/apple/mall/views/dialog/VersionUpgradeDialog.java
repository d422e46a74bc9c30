/*
 * Builds an upgrade prompt from one UpgradeInfoEntity: the constructor fills in the title and
 * notes and shows or hides the later button according to IsEnforce, and onClick handles both
 * buttons. The update button opens PackageUrl through an ACTION_VIEW intent when some activity can
 * take it. Whether the dialog then closes depends only on IsEnforce.
 */
package com.ya.apple.mall.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.models.pojo.AppinitializationInfor;

/**
 * Tells of a new version with its notes. "Update" hands the package URL to the system to download;
 * "later" closes the box. A forced upgrade has no "later" and cannot be closed.
 */
public class VersionUpgradeDialog extends Dialog implements View.OnClickListener {

    private final AppinitializationInfor.ResultEntity.UpgradeInfoEntity upgradeInfo;

    /**
     * theme goes straight to Dialog; NewAppVersionNum is the format argument of the title string
     * resource.
     */
    public VersionUpgradeDialog(Context context, int theme, AppinitializationInfor.ResultEntity.UpgradeInfoEntity upgradeInfo) {
        super(context, theme);
        this.upgradeInfo = upgradeInfo;
        setContentView(R.layout.view_componnent_version_upgrade);
        ((TextView) findViewById(R.id.version_upgrade_title_tv)).setText(
                context.getString(R.string.version_upgrade_title, upgradeInfo.NewAppVersionNum));
        ((TextView) findViewById(R.id.version_upgrade_desc_tv)).setText(upgradeInfo.Description);
        findViewById(R.id.version_upgrade_now_bt).setOnClickListener(this);
        View later = findViewById(R.id.version_upgrade_later_bt);
        later.setOnClickListener(this);
        later.setVisibility(upgradeInfo.IsEnforce ? View.GONE : View.VISIBLE);
        // When enforced, Back cannot cancel the dialog; a touch outside never closes it in either
        // case.
        setCancelable(!upgradeInfo.IsEnforce);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.version_upgrade_now_bt) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeInfo.PackageUrl));
            // Checked first because startActivity throws ActivityNotFoundException when nothing
            // handles the URL; in that case the tap just does nothing.
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(intent);
            }
        }
        // Reached for both buttons, so an enforced dialog stays open even after the update tap has
        // launched the intent.
        if (!upgradeInfo.IsEnforce) {
            dismiss();
        }
    }
}
