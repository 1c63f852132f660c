/*
 * Screen that only supplies its layout and action-bar title to BaseActivity, which does all the
 * setup.
 */
package dk.brarono.exerp.activities;

import dk.brarono.exerp.R;

public class FindMemberActivity extends BaseActivity
{
    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_find_member;
    }

    @Override
    protected int getTitleResource()
    {
        return R.string.actionbar_find_members;
    }
}
