// The app's base Application class: SelbeVo extends it and adds its start-up work on top of the
// platform's attachBaseContext and onCreate.
package app.common.base;

import android.app.Application;

public abstract class AppBaseApplication extends Application {
}
