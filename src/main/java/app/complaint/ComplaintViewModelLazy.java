package app.complaint;

import app.more.ui.viewmodel.ComplaintViewState;

public final class ComplaintViewModelLazy extends z1.v.b.i implements z1.v.a.a {

  public final v.m.b.m fragment;

  @Override
  public Object a() {
    // Resolves ComplaintViewState for the held fragment.
    return e.l.a.a.e_2.W(fragment, z1.v.b.m.a(ComplaintViewState.class), null, null);
  }

  /**
   * qualifier and parameters are ignored. Only the fragment is kept.
   */
  public ComplaintViewModelLazy(v.m.b.m fragment, h2.b.c.n.a qualifier, z1.v.a.a parameters) {
    super(0);
    this.fragment = fragment;
  }
}
