/*
 * Animated BaseState. reset clears its progress fields and picks animation layer 1 for type 1 and
 * layer 0 otherwise. If the animator is loaded, reset also restarts it on that layer. configure
 * sets side, type and variant, then places it for the team at place 0 for type 0 and place 1 for
 * any other type. update adds up elapsed time and advances the animator.
 */
package unnamed;

public class DeliveryState
extends BaseState {
    public DeliveryState(GameContext gameContext) {
        this.context = gameContext;
        this.reset();
    }

    public void reset() {
        this.nextSequence = -1;
        this.finished = false;
        this.visible = true;
        this.state = 0;
        this.elapsed = 0;
        this.stepCount = 0;
        if (this.type == 1) {
            this.layer = 1;
        } else {
            this.layer = 0;
        }
        // The restart is skipped when no animation is loaded, so reset stays usable before the
        // animator has data.
        if (this.animator.isLoaded()) {
            this.animator.startWith(this.layer, 0, 0, 0, (byte)1);
            if (this.mode == 1) {
                this.animator.setPlayFlags(this.layer, (byte)2);
            }
        }
    }

    public void configure(int type, int variant, Point point, int team, int side) {
        int place = 0;
        this.setSide(side);
        this.setType(type);
        this.setVariant(variant);
        if (type == 0) {
            place = 0;
        } else {
            place = 1;
        }
        this.placeAt(team, place, point);
    }

    public void update(int elapsedMs, long delta) {
        // Once finished, update does nothing further; even elapsed time stops growing.
        if (this.finished) {
            return;
        }
        this.elapsed += elapsedMs;
        this.animator.advance(delta, this.layer);
        switch (this.state) {
            case 1: {
                // In state 1 a layer that is still playing is stepped again toward nextSequence. A
                // layer that has finished is left alone.
                if (this.animator.isFinished(this.layer)) break;
                this.animator.advance(this.layer, this.nextSequence);
                break;
            }
        }
    }
}
