package com.tools.screenshot.ui.activities;

final class PrintDialogHolder
{
    final PrintDialogActivity activity;

    PrintDialogHolder( PrintDialogActivity activity )
    {
        this.activity = activity;
    }
}
