/*
 * The animation choices a popup can use, stored in PopupConfig.
 */
package app.popup;

public enum PopupAnimation {
  SHOWUP_TOP_RIGHT,DROP_DOWN,NONE;



}
