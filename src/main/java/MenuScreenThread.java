/**
 * progressThreadCompleted stays true while this runs. The outer object must be an EoGameCanvas, or
 * the casts fail.
 */
class gameCanvas$1 extends Thread {
    final /* synthetic */ gameCanvas this$0;

    gameCanvas$1(gameCanvas this$0) {
        this.this$0  = this$0;
    }

    public void run() {
        this.this$0.progressThreadCompleted = true;
        int Cnt = 0;
        // Ten 30 ms sleeps, about 300 ms, before the level is written and loaded.
        while (Cnt < 10) {
            try {
                Thread.sleep(30);
            }
            catch (Exception ex) {
            }
            ++Cnt;
        }
        this.this$0.writeLevel();
        this.this$0.load();
        ((EoGameCanvas)this.this$0).exit();
        this.this$0.nullObjects();
        this.this$0.nullPlayers();
        // Control goes back to the main canvas only when levelStatus is false.
        if (!((EoGameCanvas)this.this$0).levelStatus) {
            SquareNinjaV16.mc.resume();
            SquareNinjaV16.display.setCurrent(SquareNinjaV16.mc);
        }
        this.this$0.progressThreadCompleted = false;
    }
}
