package fm.jiecao.jcvideoplayer_lib.widget.jz;

/**
 * Stand-in (see JZVideoPlayer): told of the user's actions on a player, by action code
 * (0 start icon, 1 start after error, 2 start after completion, 3 pause, 4 resume, 5 seek,
 * 6 completion, 7/8 enter/quit full screen, 101 cover, 102 blank area), with the player's
 * address, screen and set-up objects.
 */
public interface JZUserActionStandard {
    void onEvent(int type, Object url, int screen, Object... objects);
}
