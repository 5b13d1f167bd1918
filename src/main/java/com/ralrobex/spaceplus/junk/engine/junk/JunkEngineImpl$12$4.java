package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.callback.ScanCallback;

class JunkEngineImpl$12$4 implements ScanCallback {

  /* synthetic fields */
  final JunkEngineImpl$12 owner;


  JunkEngineImpl$12$4(final JunkEngineImpl$12 _reference) {
    owner = _reference;
  }

  @Override
  public void onResult(int type, int a, int b, Object obj) {
    switch (type) {
      case 0:
        owner.engine.mHandler.sendEmptyMessage(100);
        break;
      case 1:
        // Unlike message 120, this path is added to the data manager directly on the caller's
        // thread, not through the handler.
        owner.engine.mDataManager.addPath(JunkRequest.EM_JUNK_DATA_TYPE.BIGFILE,(String) obj);
        break;
      default:
        break;
    }
  }
}
