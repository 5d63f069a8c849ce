/*
 * Binds one player row of the selection list from a MyTeamPlayerModel: name, team short name,
 * selected-by text and bar, two point figures, photo, selection state, dimming and a playing
 * marker. It reads the host fragment's match and asks the host whether the player may still be
 * picked.
 */
package app.home.banner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerTeam;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.custom.CircularImageView;
import app.ui.support.JsonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayerRowBinder extends Lambda<Unit> implements Function3<RecyclerView.ViewHolder, Integer, MyTeamPlayerModel, Unit> {
	public final PlayerSelectionFragment host;
	
	public PlayerRowBinder(PlayerSelectionFragment host) {
		super(3);
		this.host = host;
	}
	
	@Override
	public Unit invoke(RecyclerView.ViewHolder holderObject, Integer positionObject, MyTeamPlayerModel modelObject) {
		RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) holderObject;
		((Number) positionObject).intValue();
		MyTeamPlayerModel model = (MyTeamPlayerModel) modelObject;
		Intrinsics.checkNotNullParameter(
			holder,
			"viewHolder"
		);
		Intrinsics.checkNotNullParameter(
			model,
			"myTeamPlayerModel"
		);
		View itemView = holder.itemView;
		PlayerSelectionFragment fragment = host;
		AppCompatTextView nameView = itemView.findViewById(R
			.id.txt_player_name);
		nameView.setText(model.getPlayerName());
		AppCompatTextView countryView = (AppCompatTextView) itemView.findViewById(R
			.id.txt_country);
		// A missing team or short name shows as an empty string rather than null.
		PlayerTeam team = model.getTeam();
		String teamName;
		if (team != null) {
			teamName = team.getSName();
		} else {
			teamName = null;
		}

		String countryText;
		if (teamName != null) {
			countryText = teamName;
		} else {
			countryText = "";
		}

		// The taken count fills both the sel_by_percent text and the progress bar below; the bar
		// clamps values outside its range.
		countryView.setText(countryText);
		((AppCompatTextView) itemView.findViewById(R.id.txt_selected_by_percent))
			.setText
			(
				fragment.getString
				(
					R.string.sel_by_percent,
					String.valueOf(model.getPlayerTakenCount())
				)
			);
		((ProgressBar) itemView.findViewById(R.id.pb_selected_by))
			.setProgress(model.getPlayerTakenCount());
		AppCompatTextView pointView = (AppCompatTextView) itemView.findViewById(R
			.id.txt_point);
		// Season points go to txt_point and player points to tv_player_credit; a null figure sets
		// that view's text to null.
		Float points = model.getSeasonPoints();

		String teamKey = null;
		String pointText;
		if (points != null) {
			pointText = JsonUtils.formatNumber(points.floatValue());
		} else {
			pointText = null;
		}

		pointView.setText(pointText);
		AppCompatTextView creditView = (AppCompatTextView) itemView.findViewById(R
			.id.tv_player_credit);
		points = model.getPlayerPoints();

		if (points != null) {
			pointText = JsonUtils.formatNumber(points.floatValue());
		} else {
			pointText = null;
		}

		creditView.setText(pointText);
		CircularImageView profileView = (CircularImageView) itemView.findViewById(R.id.iv_player_profile);
		Intrinsics.checkNotNullExpressionValue(
			profileView,
			"this.iv_player_profile"
		);
		MatchDetailModule.Companion.loadImageWithPlaceholder(

			profileView,
			model.getPlayerImg(),
			
			null,

			R.drawable.ic_user_placeholder,
			
			false
		);

		// Both the add icon and the row take the model's selected flag, and the row's flag is read
		// back below.
		AppCompatImageView addView = itemView.findViewById(R.id.iv_add);
		addView.setSelected(model.isPlayerSelected());
		FrameLayout mainView = itemView.findViewById(R.id.ll_main);
		mainView.setSelected(model.isPlayerSelected());
		mainView = itemView.findViewById(R.id.ll_main);
		int enabled;
		// A row stays fully opaque when already selected or when validateSelection(model, false)
		// accepts it; otherwise alphaTenths is 5, giving 5 / 10.0 = 0.5 alpha.
		if (!mainView.isSelected() && !host.validateSelection
		(model, false)) {
			enabled = 0;
		} else {
			enabled = 1;
		}

		byte alphaTenths;
		if (enabled != 0) {
			alphaTenths = 10;
		} else {
			alphaTenths = 5;
		}
		
		mainView.setAlpha((float) alphaTenths / 10.0F);
		ProgressBar selectedByBar = itemView.findViewById(R.id.pb_selected_by);
		PlayerTeam playerTeam = model.getTeam();
		String playerTeamKey;
		if (playerTeam != null) {
			playerTeamKey = playerTeam.getSKey();
		} else {
			playerTeamKey = null;
		}

		// Without a match the host throws UninitializedPropertyAccessException here, after the
		// text, image and alpha above are already bound.
		MatchModel matchModel = fragment.match;
		if (matchModel != null) {
			MatchModel.Team teamA = matchModel.getTeamA();
			if (teamA != null) {
				teamKey = teamA.getTeamKey();
			}

			// The bar is activated when the player's team key equals team A's key; if both keys
			// are null they also count as equal.
			selectedByBar.setActivated(Intrinsics.areEqual(playerTeamKey, teamKey));
			AppCompatTextView playingView = itemView.findViewById(R.id.tv_playing);
			int visibility = 0;
			// The playing marker is GONE (8) unless getShow() is true.
			if (!model.getShow()) {
				visibility = 8;
			}

			playingView.setVisibility(visibility);
			return Unit.INSTANCE;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("matchModel");
			throw null;
		}
	}
}
