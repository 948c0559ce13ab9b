-- State officer's home tiles for statecode: rows of Name and Count in this order (the third tile
-- leads to GetNoofDOsLoggedonce): districts, district officers, district officers logged at least
-- once, nodal officers, nodal officers logged at least once, and the persons registered by the
-- state's nodal officers who are infected (12), suspected (2), recovered (6) and died (13).
SELECT t.name AS "Name", CAST(t.cnt AS VARCHAR) AS "Count" FROM (
    SELECT 1 AS seq, 'No of Districts' AS name, (SELECT COUNT(*) FROM district_mst WHERE state_code = :statecode) AS cnt
    UNION ALL SELECT 2, 'No of DSOs', (SELECT COUNT(*) FROM officer WHERE role_id = 4 AND state_code = :statecode)
    UNION ALL SELECT 3, 'No of DSOs Logged at least once',
        (SELECT COUNT(*) FROM officer WHERE role_id = 4 AND state_code = :statecode AND last_login IS NOT NULL)
    UNION ALL SELECT 4, 'No of Nodal Officers', (SELECT COUNT(*) FROM officer WHERE role_id = 5 AND state_code = :statecode)
    UNION ALL SELECT 5, 'No of Nodal Officers Logged at least once',
        (SELECT COUNT(*) FROM officer WHERE role_id = 5 AND state_code = :statecode AND last_login IS NOT NULL)
    UNION ALL SELECT 5 + s.seq, s.name, (SELECT COUNT(*) FROM person p JOIN officer n ON n.id = p.officer_id
                                         WHERE n.state_code = :statecode AND p.status_code = s.code)
      FROM (VALUES (1, 'No of Persons Infected', '12'), (2, 'No of Persons Suspected', '2'),
                   (3, 'No of Persons Recovered', '6'), (4, 'No of Persons Died', '13')) s(seq, name, code)
) t ORDER BY t.seq;
