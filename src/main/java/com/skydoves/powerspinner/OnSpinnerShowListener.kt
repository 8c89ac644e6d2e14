package com.skydoves.powerspinner

/** A callback dispatches when the spinner opens or shows. */
interface OnSpinnerShowListener {

  /** invoke when the spinner begins to be shown. */
  fun onShow()
}
