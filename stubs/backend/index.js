// Local stand-in for the app's real backend (the Parse Server the app reaches at <server>/use/):
// parse-server on a private PostgreSQL with this app's cloud functions (cloud/main.js), ParseFile
// uploads kept on disk (.data/files) and the seeded lesson audio / images / pages under /media.
// Listens on 127.0.0.1 only. Started by start.sh, stopped by stop.sh.
const path = require('path');
const fs = require('fs');
const cfg = require('./config');

fs.mkdirSync(path.join(cfg.DATA, 'media'), { recursive: true });
process.chdir(cfg.DATA); // parse-server's default ./logs and the files adapter's ./files go to .data
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

async function main() {
  const parse = new ParseServer({
    databaseURI: cfg.DATABASE_URI,
    cloud: path.join(__dirname, 'cloud', 'main.js'),
    appId: cfg.APP_ID,
    masterKey: cfg.MASTER_KEY,
    maintenanceKey: cfg.MAINTENANCE_KEY,
    serverURL: `http://127.0.0.1:${cfg.PORT}${cfg.MOUNT}`,
    publicServerURL: cfg.PUBLIC_URL + cfg.MOUNT,
    filesAdapter: new FSFilesAdapter(),
    fileUpload: { enableForAuthenticatedUser: true, enableForAnonymousUser: false, enableForPublic: false },
    allowCustomObjectId: true, // the seed uses fixed objectIds
    allowClientClassCreation: false,
    installation: { duplicateDeviceTokenActionEnforceAuth: true },
    allowAggregationForReadOnlyMasterKey: false,
    logLevel: process.env.BRISAVO_LOG_LEVEL || 'error',
    logsFolder: path.join(cfg.DATA, 'logs'),
  });
  await parse.start();
  const app = express();
  app.use(cfg.MOUNT, parse.app);
  app.use('/media', express.static(path.join(cfg.DATA, 'media')));
  app.listen(cfg.PORT, '127.0.0.1', () => console.log(`brisavo backend stand-in on ${cfg.PUBLIC_URL}${cfg.MOUNT}/`));
}

main().catch(e => { console.error(e); process.exit(1); });
