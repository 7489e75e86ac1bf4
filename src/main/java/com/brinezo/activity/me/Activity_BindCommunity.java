/*
 * Declares an empty activity that inherits all its behaviour from Activity_Base.
 */
package com.brinezo.activity.me;

import com.brinezo.activity.Activity_Base;

public class Activity_BindCommunity extends Activity_Base {
}
