/*
 * Stateless three-argument callback, shared through INSTANCE, that checks its view and LeaguePrice
 * arguments are non-null and returns Unit without binding anything.
 */
package app.home.banner;

import android.view.View;

import com.selbevo.sportsbuzz11.api.model.match_details.LeaguePrice;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyPlayerBinder extends Lambda implements Function3 {
	public static final EmptyPlayerBinder INSTANCE;
	
	static {
		EmptyPlayerBinder instance = new EmptyPlayerBinder();
		INSTANCE = instance;
	}
	
	public EmptyPlayerBinder() {
		super(3);
	}
	
	@Override
	public Object invoke(Object viewObject, Object dataObject, Object positionObject) {
		View view = (View) viewObject;
		LeaguePrice data = (LeaguePrice) dataObject;
		((Number) positionObject).intValue();
		Intrinsics.checkNotNullParameter(
			view,
			"view"
		);
		Intrinsics.checkNotNullParameter(
			data,
			"data"
		);
		return Unit.INSTANCE;
	}
}
