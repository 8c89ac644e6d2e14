package com.gallemex.teammanager.activity;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON: to be written for real (games issue)
public class MatchPreviewActivity extends AppCompatActivity {
}
