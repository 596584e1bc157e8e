package com.valmerix.activity;

/**
 * The schedule-a-call screen of HomeActivity's help dialog; it takes no extras.
 */
public class ScheduleCallBackActivity extends BaseActivity {
}
